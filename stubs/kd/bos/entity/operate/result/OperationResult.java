// Stand-in for the platform class OperationResult: the validators' messages and the ids of the bills that went through.
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

public class OperationResult {
    private final List<String> messages = new ArrayList<>();
    private final Set<DynamicObject> refused = new HashSet<>();
    private final List<Object> successPkIds = new ArrayList<>();

    public boolean isSuccess() {
        return messages.isEmpty();
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public void addError(DynamicObject bill, String message) {
        refused.add(bill);
        messages.add(message);
    }

    public boolean isRefused(DynamicObject bill) {
        return refused.contains(bill);
    }
}
