/*
 * Calls into the HR core settings application (hrcs) for the dispatch module.
 */
package kd.hr.ham.business.domain.service.common;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IDispatchHRCSService {

    static IDispatchHRCSService getInstance() {
        return new DispatchHRCSServiceImpl();
    }

    /**
     * 按业务类型查询组织的人力资源业务单元，每个有业务单元的组织一条 {"hrBuId": id}
     */
    List<Map<String, Long>> invokeGetHrBuByBusinessType(Map<Long, Set<Long>> orgs, Long businessType);
}
