/*
 * Declares two Kotlin Flows: archived program cards as an untyped list, and progress card data.
 */
package app.repository;

import fi.velvotro.polarflow.models.atp.ProgramProgressCardData;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ProgramCardsSource {

  Flow<List<?>> getArchivedProgramsCardDataFlow();

  Flow<ProgramProgressCardData> getProgramProgressCardDataFlow();
}
