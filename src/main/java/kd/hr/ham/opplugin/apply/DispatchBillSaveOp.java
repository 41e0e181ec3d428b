/*
 * Save operation plug-in for dispatch bills. It requests the shared field list, registers the
 * apply-date, person-file and start-date validators, and fills derived fields on every bill before
 * the save transaction. For each bill it copies number into billno, marks perchgstatus when the
 * linked action is a new change action, and copies planned dispatch-in values into the actual ones
 * under the same condition the submit path uses.
 */
package kd.hr.ham.opplugin.apply;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.hr.ham.common.dispatch.constants.DispatchBillConstants;
import kd.hr.ham.common.dispatch.enums.DispatchStatusEnum;
import kd.hr.ham.opplugin.validate.DispatchApplyDateValidator;
import kd.hr.ham.opplugin.validate.DispatchEmanfileValidator;
import kd.hr.ham.opplugin.validate.DispatchStartDateValidator;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

/**
 * ham_dispatch 保存
 *
 */
public class DispatchBillSaveOp extends HRDataBaseOp implements DispatchBillConstants {

    /**
     * 设置需要字段
     *
     * @param args 方法所需的事件对象
     */
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        super.onPreparePropertys(args);
        List<String> fieldKeys = args.getFieldKeys();
        DispatchBillOpUtil.getInstance().addValidateField(fieldKeys);
    }

    /**
     * 增加校验
     *
     * @param args 方法所需的事件对象
     */
    @Override
    public void onAddValidators(final AddValidatorsEventArgs args) {
        // 生效日期校验
        args.addValidator(new DispatchApplyDateValidator());
        // 抬头人员校验
        args.addValidator(new DispatchEmanfileValidator());
        // 开始日期校验
        args.addValidator(new DispatchStartDateValidator());
    }

    @Override
    public void beforeExecuteOperationTransaction(BeforeOperationArgs evt) {
        super.beforeExecuteOperationTransaction(evt);
        DynamicObject[] dataEntities = evt.getDataEntities();
        for (DynamicObject dataEntity : dataEntities) {
            // 单据编号
            dataEntity.set("billno", dataEntity.get("number"));
            // perchgstatus receives the WAIT_DISPATCH code followed by a trailing comma. When
            // isnewchgaction is false, the field keeps whatever value it already had.
            if (dataEntity.getBoolean("affaction.isnewchgaction")) {
                dataEntity.set("perchgstatus", DispatchStatusEnum.WAIT_DISPATCH.getCode() + ",");
            }
            // 赋值派入信息
            String order = dataEntity.getString("disoutinorder");
            String inStatus = dataEntity.getString("instatus");
            // This is the same guard as setPlanSubmitToInInfo, applied to the bills being saved so
            // the copied actual values are stored along with the bill.
            if ("1".equals(order) && HRStringUtils.isEmpty(inStatus)) {
                DispatchBillOpUtil.setPlanToIn(dataEntity);
            }
        }
    }
}
