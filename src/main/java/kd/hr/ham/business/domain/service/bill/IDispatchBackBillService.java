/*
 * Completes dispatch-back bills (ham_dispback).
 */
package kd.hr.ham.business.domain.service.bill;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDispatchBackBillService {

    /**
     * Each call builds a new DispatchBackBillServiceImpl; the implementation has no fields, so
     * nothing is shared between instances.
     */
    static IDispatchBackBillService getInstance() {
        return new DispatchBackBillServiceImpl();
    }

    /**
     * 执行人员变动并按结果更新单据
     */
    void executeBySyncChgResult(DynamicObject bill);
}
