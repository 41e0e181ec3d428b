// Stand-in for the HR platform class HRDataBaseOp: the base of HR operation plug-ins, adding nothing here.
package kd.hr.hbp.opplugin.web;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;

public abstract class HRDataBaseOp extends AbstractOperationServicePlugIn {
}
