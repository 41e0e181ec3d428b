/*
 * Registers the fields and checks for the dispatch bill's pre-submit operation. It loads the same
 * field list as save and submit through DispatchBillOpUtil and adds the apply-date and person-file
 * validators. Unlike save and submit, it adds no start-date validator and changes no bill data.
 */
package kd.hr.ham.opplugin.apply;

import java.util.List;

import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.hr.ham.common.dispatch.constants.DispatchBillConstants;
import kd.hr.ham.opplugin.validate.DispatchApplyDateValidator;
import kd.hr.ham.opplugin.validate.DispatchEmanfileValidator;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;

public class DispatchBillPreSubmitOp extends HRDataBaseOp implements DispatchBillConstants {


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
    }
}
