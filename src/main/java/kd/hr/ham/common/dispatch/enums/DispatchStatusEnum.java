/*
 * Person-change status of a dispatch or dispatch-back bill. perchgstatus holds the code followed by
 * a comma.
 */
package kd.hr.ham.common.dispatch.enums;

public enum DispatchStatusEnum {
    // 待派出
    WAIT_DISPATCH("1"),
    // 已派出
    DISPATCHED("2"),
    // 待回派
    WAIT_BACK("3"),
    // 已回派
    BACKED("4");

    private final String code;

    DispatchStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
