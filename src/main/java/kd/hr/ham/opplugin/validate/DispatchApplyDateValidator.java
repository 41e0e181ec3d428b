/*
 * Rejects every bill whose planned end date lies before its planned start date. A bill missing
 * either date passes here.
 */
package kd.hr.ham.opplugin.validate;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class DispatchApplyDateValidator extends HRDataBaseValidator {

	@Override
	public void validate() {
		for (ExtendedDataEntity extendedDataEntity : getDataEntities()) {
			DynamicObject dataEntity = extendedDataEntity.getDataEntity();
			Date planStartDate = dataEntity.getDate("planstartdate");
			Date planEndDate = dataEntity.getDate("planenddate");
			if (planStartDate != null && planEndDate != null && planEndDate.before(planStartDate)) {
				addErrorMessage(extendedDataEntity, ResManager.loadKDString("计划结束日期不能早于计划开始日期。",
						"DispatchApplyDateValidator_0", "hr-ham-opplugin"));
			}
		}
	}
}
