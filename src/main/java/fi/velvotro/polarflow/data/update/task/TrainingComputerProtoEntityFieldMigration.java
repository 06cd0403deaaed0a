/*
 * Reloads every TrainingComputer and marks each non-null ProtoEntity held in its table fields with
 * TrainingComputer's class name, saving each one separately. A failure on one field is logged and
 * skipped, so the task returns true even when some fields were not updated.
 */
package fi.velvotro.polarflow.data.update.task;

import com.orm.SugarRecord;
import com.orm.util.ReflectionUtil;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.lang.reflect.Field;
import java.util.List;

/**
 * This UpdateTask sets the parent class name of the
 * TrainingComputer ProtoEntities.
 */
public class TrainingComputerProtoEntityFieldMigration extends UpdateTask {

    @Override
    public int runIfPreviousAppVersionIsLowerThan() {
        return 36100;
    }

    @Override
    public boolean runTask() {
        final List<TrainingComputer> trainingComputers = SugarRecord.listAll(TrainingComputer.class);
        // getTableFields supplies the persisted fields, including any inherited ones, that are
        // read through reflection for each computer.
        final List<Field> trainingComputerEntityFields = ReflectionUtil.getTableFields(TrainingComputer.class);

        for (TrainingComputer trainingComputer : trainingComputers) {
            for (Field f : trainingComputerEntityFields) {
                try {
                    final Object fieldObj = f.get(trainingComputer);
                    // The instanceof test already excludes null, so fields of any other type are
                    // skipped.
                    if (fieldObj != null && fieldObj instanceof ProtoEntity) {
                        final ProtoEntity protoEntity = (ProtoEntity) fieldObj;
                        protoEntity.setParentClassName(TrainingComputer.class.getName());
                        protoEntity.save();
                    }
                } catch (Exception e) {
                    AppLogger.warnWithException(TAG, "Failed to update parent class name", e);
                }
            }
        }

        return true;
    }
}
