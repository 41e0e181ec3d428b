/*
 * Dispatch bill service. executeBySyncChgResult runs the person change of a bill through the HR
 * person-file service; on success perchgstatus becomes the done status code followed by a comma,
 * on failure the message is logged and the status is left as it was. The bill is saved either way.
 * The dispatch-back service shares this logic with its own done status.
 */
package kd.hr.ham.business.domain.service.bill;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.ham.common.dispatch.enums.DispatchStatusEnum;

public class DispatchBillServiceImpl implements IDispatchBillService {
    private static final Log log = LogFactory.getLog(DispatchBillServiceImpl.class);

    @Override
    public DynamicObject[] queryDispatch(Object[] ids) {
        return BusinessDataServiceHelper.load(ids, EntityMetadataCache.getDataEntityType("ham_dispatch"));
    }

    @Override
    public void batchCommitDispatchApply(DynamicObject[] bills) {
        SaveServiceHelper.save(bills);
    }

    @Override
    public void executeBySyncChgResult(DynamicObject bill) {
        executeBySyncChgResult(bill, DispatchStatusEnum.DISPATCHED);
    }

    static void executeBySyncChgResult(DynamicObject bill, DispatchStatusEnum doneStatus) {
        Map<String, Object> result = DispatchServiceHelper.invokeBizService("hrmp", "hrpi", "IHRPIPersonService",
                "syncPersonChange", bill.getLong("ermanfile.id"), bill.getString("billno"));
        if (Boolean.TRUE.equals(result.get("success"))) {
            bill.set("perchgstatus", doneStatus.getCode() + ",");
        } else {
            log.error("id:{}_syncPersonChange_fail: {}", bill.getPkValue(), result.get("message"));
        }
        SaveServiceHelper.save(new DynamicObject[] {bill});
    }
}
