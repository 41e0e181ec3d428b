/*
 * Submit operation plug-in for dispatch bills. It loads the shared field list and registers the
 * same three validators as save. After the submit transaction it re-reads the bills by id through
 * IDispatchBillService, copies planned dispatch-in values into the actual fields on those fresh
 * objects, and passes them to batchCommitDispatchApply.
 */
package kd.hr.ham.opplugin.apply;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.hr.ham.business.domain.service.bill.IDispatchBillService;
import kd.hr.ham.common.dispatch.constants.DispatchBillConstants;
import kd.hr.ham.opplugin.validate.DispatchApplyDateValidator;
import kd.hr.ham.opplugin.validate.DispatchEmanfileValidator;
import kd.hr.ham.opplugin.validate.DispatchStartDateValidator;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

public class DispatchBillSubmitOp extends HRDataBaseOp implements DispatchBillConstants {

    /**
     * 设置需要字段
     *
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
    public void afterExecuteOperationTransaction(AfterOperationArgs evt) {
        DynamicObject[] dataEntities = evt.getDataEntities();
        // 重新查询单据
        DynamicObject[] dys = IDispatchBillService.getInstance().queryDispatch(Arrays.stream(dataEntities).map(it -> it.getLong("id")).toArray());
        DispatchBillOpUtil.getInstance().setPlanSubmitToInInfo(dys);
        // 批量提交派遣申请
        IDispatchBillService.getInstance().batchCommitDispatchApply(dys);
    }

}
