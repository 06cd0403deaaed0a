package app.repository;

import kotlinx.coroutines.flow.Flow;

/**
 * Sources of program card data exposed as flows.
 */
public interface ProgramCardsSource {

  Flow getArchivedProgramsCardDataFlow();

  Flow getProgramProgressCardDataFlow();
}
