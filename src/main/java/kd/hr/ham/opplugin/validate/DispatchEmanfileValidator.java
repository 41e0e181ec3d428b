/*
 * Rejects every bill whose linked ermanfile business status is not "1". The error message says to
 * start a new dispatch-out request on the dispatch-out form, and a new dispatch-in request
 * otherwise.
 */
package kd.hr.ham.opplugin.validate;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.ham.common.dispatch.enums.DispatchPageTypeEnum;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class DispatchEmanfileValidator extends HRDataBaseValidator {

	private static final Log LOG = LogFactory.getLog(DispatchEmanfileValidator.class);

	@Override
	public void validate() {
		ExtendedDataEntity[] dataEntities = getDataEntities();
		for (ExtendedDataEntity extendedDataEntity : dataEntities) {
			DynamicObject dataEntity = extendedDataEntity.getDataEntity();
			// A null status also fails the check, because "1".equals(null) is false.
			String businessStatus = dataEntity.getString("ermanfile.businessstatus");
			if (!"1".equals(businessStatus)) {
				String errorMsg;
				String formId;
				OperateOption option = getOption();
				// The "id" option variable is used first and "entitynumber" is the fallback. If
				// neither matches the dispatch-out page key, the dispatch-in message is chosen.
				if (option.containsVariable("id")) {
					formId = option.getVariableValue("id");
				} else {
					formId = option.getVariableValue("entitynumber");
				}
                if (DispatchPageTypeEnum.DISPATCH_OUT.getPageKey().equals(formId)) {
                    errorMsg = ResManager.loadKDString("该员工的任职信息已变化，请重新发起派出申请。", "DispatchEmanfileValidator_0",
                        "hr-ham-opplugin");
                } else {
                    errorMsg = ResManager.loadKDString("该员工的任职信息已变化，请重新发起派入申请。", "DispatchEmanfileValidator_1",
                        "hr-ham-opplugin");
                }
				// The primary key and billno are logged for tracing. The error is attached only to
				// this bill, so the loop still checks the rest.
				LOG.error("ham_DispatchEmanfileValidator_fail_id:{}_number:{}", dataEntity.getPkValue(),
						dataEntity.getString("billno"));
				addErrorMessage(extendedDataEntity, errorMsg);
			}
		}
	}
}
