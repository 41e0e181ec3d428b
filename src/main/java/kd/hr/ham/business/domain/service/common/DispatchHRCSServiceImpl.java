/*
 * Hands the hrcs calls of the dispatch module on to the platform's service dispatch.
 */
package kd.hr.ham.business.domain.service.common;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.servicehelper.DispatchServiceHelper;

public class DispatchHRCSServiceImpl implements IDispatchHRCSService {

    @Override
    public List<Map<String, Long>> invokeGetHrBuByBusinessType(Map<Long, Set<Long>> orgs, Long businessType) {
        return DispatchServiceHelper.invokeBizService("hrmp", "hrcs", "IHRCSBizService", "getHrBuByBusinessType",
                orgs, businessType);
    }
}
