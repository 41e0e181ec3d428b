/*
 * Dispatch-back bill service: completes a bill as the dispatch service does, with BACKED as the
 * done status.
 */
package kd.hr.ham.business.domain.service.bill;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.ham.common.dispatch.enums.DispatchStatusEnum;

public class DispatchBackBillServiceImpl implements IDispatchBackBillService {

    @Override
    public void executeBySyncChgResult(DynamicObject bill) {
        DispatchBillServiceImpl.executeBySyncChgResult(bill, DispatchStatusEnum.BACKED);
    }
}
