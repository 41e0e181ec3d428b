/*
 * Constants shared by the dispatch bill plug-ins. The plug-ins implement it; none of its members is
 * read yet.
 */
package kd.hr.ham.common.dispatch.constants;

public interface DispatchBillConstants {
}
