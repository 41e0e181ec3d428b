// Stand-in for the platform class DispatchServiceHelper: serves, from data held in this process, the two
// services of other applications that the module calls.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers only getHrBuByBusinessType and syncPersonChange, from maps held in this process, and
 * ignores cloudId and appId, unlike the platform, which routes the call to the service of the
 * named cloud and application.
 */
public class DispatchServiceHelper {
    private static final Map<String, Long> HR_BUS = new ConcurrentHashMap<>();

    /** Holds the HR business unit of an org under a business type. */
    public static void putHrBu(long orgId, long businessType, long hrBuId) {
        HR_BUS.put(orgId + "#" + businessType, hrBuId);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeBizService(String cloudId, String appId, String serviceName, String methodName,
            Object... params) {
        switch (methodName) {
            case "getHrBuByBusinessType":
                return (T) getHrBuByBusinessType((Map<Long, Set<Long>>) params[0], (Long) params[1]);
            case "syncPersonChange":
                return (T) syncPersonChange((Long) params[0], (String) params[1]);
            default:
                throw new IllegalArgumentException("No service " + serviceName + "." + methodName);
        }
    }

    private static List<Map<String, Long>> getHrBuByBusinessType(Map<Long, Set<Long>> orgs, Long businessType) {
        List<Map<String, Long>> hrBus = new ArrayList<>();
        for (Long orgId : orgs.keySet()) {
            Long hrBuId = HR_BUS.get(orgId + "#" + businessType);
            if (hrBuId != null) {
                Map<String, Long> hrBu = new HashMap<>();
                hrBu.put("hrBuId", hrBuId);
                hrBus.add(hrBu);
            }
        }
        return hrBus;
    }

    private static Map<String, Object> syncPersonChange(Long personFileId, String billNo) {
        Map<String, Object> result = new HashMap<>();
        if (personFileId == null || personFileId == 0L) {
            result.put("success", false);
            result.put("message", "No person file for bill " + billNo);
            return result;
        }
        result.put("success", true);
        return result;
    }
}
