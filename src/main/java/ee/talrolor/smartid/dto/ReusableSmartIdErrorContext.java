/*
 * Holds a fixed error-context access object with a technical component id and class id, and
 * returns them unchanged through the SmartIdErrorContext getters, so one instance can be handed to
 * many calls that share the same error classification.
 */
package ee.talrolor.smartid.dto;

import ee.talrolor.smartid.inter.ErrorContextAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;

public class ReusableSmartIdErrorContext implements SmartIdErrorContext {
	private final ErrorContextAccess access;
	private final TechnicalErrorComponentId componentId;
	private final TechnicalErrorClassId classId;

	/**
	 * No argument is checked; nulls are stored and returned as given.
	 */
	public ReusableSmartIdErrorContext(
			ErrorContextAccess access,
			TechnicalErrorComponentId componentId,
			TechnicalErrorClassId classId
	) {
		this.access = access;
		this.componentId = componentId;
		this.classId = classId;
	}

	@Override
	public ErrorContextAccess getErrorContextAccess() {
		return access;
	}

	@Override
	public TechnicalErrorClassId getTechnicalErrorClassId() {
		return classId;
	}

	@Override
	public TechnicalErrorComponentId getTechnicalErrorComponentId() {
		return componentId;
	}
}
