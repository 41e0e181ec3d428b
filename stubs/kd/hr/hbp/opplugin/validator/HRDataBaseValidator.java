// Stand-in for the HR platform class HRDataBaseValidator: the base of HR validators, adding nothing here.
package kd.hr.hbp.opplugin.validator;

import kd.bos.entity.validate.AbstractValidator;

public abstract class HRDataBaseValidator extends AbstractValidator {
}
