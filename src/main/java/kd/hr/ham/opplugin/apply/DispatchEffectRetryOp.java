/*
 * Retry operation plug-in for ham_dispatch bills. It loads every field of the entity and adds the
 * retry validator from the HR SDK. Inside the transaction it fills person-change information on
 * all bills at once, and after the transaction it passes each bill on its own to
 * executeBySyncChgResult.
 */
package kd.hr.ham.opplugin.apply;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.ham.business.domain.service.bill.IDispatchBillService;
import kd.hr.ham.business.domain.service.handler.DispatchHPFSTemplatePropertyHandler;
import kd.sdk.hr.hpfs.opplugin.BusinessPerChgTplRetryValidator;

/**
 * @Description 重试
 */
public class DispatchEffectRetryOp extends AbstractOperationServicePlugIn {
    @Override
    public void onPreparePropertys(PreparePropertysEventArgs evt) {
        List<String> fieldKeys = evt.getFieldKeys();
        MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType("ham_dispatch");
        Map<String, IDataEntityProperty> allFields = dataEntityType.getAllFields();
        // Every field key from the ham_dispatch metadata is requested rather than a fixed list, so
        // the handler and service calls that follow have all properties loaded, whichever ones
        // they read.
        fieldKeys.addAll(allFields.keySet());
    }

    /**
     * 增加校验
     *
     * @param args 方法所需的事件对象
     */
    @Override
    public void onAddValidators(final AddValidatorsEventArgs args) {
        super.onAddValidators(args);
        args.getValidators().add(new BusinessPerChgTplRetryValidator());

    }


    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        DispatchHPFSTemplatePropertyHandler.getInstance().setPerChgInfo(e.getDataEntities());
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs e) {
        // Bills are processed one at a time in array order, so an exception from one bill stops
        // the stream before the later bills are handled.
        Arrays.stream(e.getDataEntities())
                .forEach(entity -> IDispatchBillService.getInstance().executeBySyncChgResult(entity));
    }

}
