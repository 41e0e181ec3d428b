// Plain stand-in for the HR SDK class BusinessPerChgTplRetryValidator: the SDK's retry rule is not rebuilt,
// so it refuses no bill.
package kd.sdk.hr.hpfs.opplugin;

import kd.bos.entity.validate.AbstractValidator;

public class BusinessPerChgTplRetryValidator extends AbstractValidator {
    @Override
    public void validate() {
    }
}
