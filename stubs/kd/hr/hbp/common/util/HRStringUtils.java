// Stand-in for the HR platform class HRStringUtils.
package kd.hr.hbp.common.util;

public class HRStringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
