package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.PhasedTrainingSessionTargetBinding;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PhasedTrainingSessionTargetJobsTest {

    @Test
    public void savingANamedPhasedTargetSendsItToTheServer() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = AppLauncher.serve(exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            // As AddCalendarItemDialog opens it for a day of the diary, for a user who signed in earlier.
            String extras = "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING=" + LocalDate.now().plusDays(2);
            AppLauncher.signedIn(1L);
            Activity shown = AppLauncher.startApp(PhasedTrainingSessionTargetActivity.class.getName(), extras);
            View content = ((FragmentActivity) shown).getSupportFragmentManager()
                    .findFragmentById(fi.velvotro.polarflow.R.id.training_target_fragment).requireView();
            PhasedTrainingSessionTargetBinding binding = DataBindingUtil.getBinding(content);
            binding.nameEdit.setText("Hill repeats");
            binding.actionButton.performClick();

            assertTrue(requests.toString(), AppLauncher.idleUntil(() -> requests.stream().anyMatch(
                    sent -> sent.startsWith("POST /v2/users/1/training-session-targets/create ") && sent.contains("Hill repeats")), 10_000));
            AppLauncher.stopApp();
        } finally {
            AppLauncher.stopServing(server);
        }
    }
}
