/*
 * Rejects every bill that has no planned start date.
 */
package kd.hr.ham.opplugin.validate;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class DispatchStartDateValidator extends HRDataBaseValidator {

	@Override
	public void validate() {
		for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
			// Only a missing start date is checked here. The order of the two dates belongs to
			// DispatchApplyDateValidator, so a bill can pass this check and still fail that one.
			if (extendedDataEntity.getDataEntity().getDate("planstartdate") == null) {
				// The error is tied to this bill alone through the result's refused set; the tests
				// expect it on save and submit but not on presubmit.
				addErrorMessage(extendedDataEntity, ResManager.loadKDString("请填写计划开始日期。",
						"DispatchStartDateValidator_0", "hr-ham-opplugin"));
			}
		}
	}
}
