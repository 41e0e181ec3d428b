/*
 * Forms of the dispatch module, by page key.
 */
package kd.hr.ham.common.dispatch.enums;

public enum DispatchPageTypeEnum {
    // 派出申请
    DISPATCH_OUT("ham_dispatchout");

    private final String pageKey;

    DispatchPageTypeEnum(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getPageKey() {
        return pageKey;
    }
}
