/*
 * Sugar ORM record that points to one training session.
 */
package fi.velvotro.polarflow.data.thirdparty;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.trainingsession.TrainingSession;

public class GoogleFitTrainingSession extends SugarRecord {

    private TrainingSession trainingSession;
    public GoogleFitTrainingSession() {}

    public GoogleFitTrainingSession(TrainingSession trainingSession) {
        this.trainingSession = trainingSession;
        // The save happens inside the constructor, so every instance built this way is written to
        // the database as soon as it exists.
        save();
    }
}
