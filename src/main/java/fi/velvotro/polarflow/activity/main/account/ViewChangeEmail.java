/*
 * Lets a signed-in user change the account email address by entering the new address twice and
 * sending it to the server, together with the stored username and password, from a background
 * task. submitNewEmail runs its checks in a fixed order and shows the first one that fails, either
 * in mErrorText or as an error message. Only a valid, matching entry made while the network is
 * available starts ChangeEmailAsyncTask. The task waits for the request on its worker thread and
 * records the outcome as an HTTP status code. onPostExecute maps that code to closing the activity
 * with RESULT_OK, an address-in-use message or a generic failure.
 */
package fi.velvotro.polarflow.activity.main.account;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.fragment.BaseFragment;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.ApiClient;
import fi.velvotro.polarflow.network.ui.ErrorMessageHelper;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.sync.syncsequence.steps.UserSyncStep;
import fi.velvotro.polarflow.util.LogUtils;
import fi.velvotro.polarflow.util.ValidationUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewChangeEmail extends BaseFragment
{
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView unbinds through it, which
     * clears the four view fields below.
     */
    private Unbinder unbinder;

    /**
     * The view fields are package-private and non-final so the binding class in this package can
     * assign them and later clear them.
     */
    @BindView(R.id.change_email_view_username_field)
    EditText mUsername = null;

    @BindView(R.id.change_email_view_username_field2)
    EditText mUsername2 = null;

    @BindView(R.id.change_email_address_error_text)
    TextView mErrorText = null;

    @BindView(R.id.change_email_view_button)
    Button mChangeEmailButton = null;

    /**
     * Create new instance of ViewChangeEmail Fragment
     *
     * @return Fragment instance
     */
    static ViewChangeEmail newInstance() {
        return new ViewChangeEmail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_change_email, container, false);
        // Binding has to come before the listener is set, because mChangeEmailButton is null until
        // bind fills it.
        unbinder = ButterKnife.bind( this , v);
        mChangeEmailButton.setOnClickListener( view -> onButtonClick(view));
        return v;
    }

    @Override
    public void onDestroyView()
    {
        // Assumes onCreateView ran; unbinding nulls the view fields, which is why
        // setUserVisibleHint checks them for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void onButtonClick(View view)
    {
        submitNewEmail();
    }

    public void submitNewEmail()
    {
        LogUtils.info("ViewChangeEmail", "onChangeEmailLoginNextClick");
        String email1 = mUsername.getText().toString();
        String email2 = mUsername2.getText().toString();

        if (!email1.isEmpty() && !email2.isEmpty()) {
            if (ValidationUtils.isValidEmail(email1)) {
                LogUtils.debug("ViewChangeEmail", "Valid new email");
                if (!email2.equals(email1)) {
                    LogUtils.info("ViewChangeEmail", "reType mail does not match. email1: " + email1 + " email2: " + email2);
                    mErrorText.setVisibility(View.VISIBLE);
                    mErrorText.setText(getResources().getString(R.string.login_emails_dont_match));
                } else {
                    LogUtils.debug("ViewChangeEmail", "newUserName update post: " + email1);
                    if (ApiClient.isNetworkAvailable(getContext())) {
                        UserPreferences account = UserPreferences.getInstance();
                        Context context = getContext();
                        ApiClient apiClient = ApiClient.getInstance(context);
                        // The stored username and password are read later, on the worker thread in
                        // doInBackground, not here.
                        new ChangeEmailAsyncTask(this, account, apiClient, email1).execute();
                    } else {
                        ErrorMessageHelper.showErrorMessage(getContext(), getString(R.string.no_internet_connection));
                    }
                }
            } else {
                mErrorText.setVisibility(View.VISIBLE);
                mErrorText.setText(getString(R.string.change_email_username_credentials_error));
            }
        } else {
            mErrorText.setVisibility(View.VISIBLE);
            mErrorText.setText(getResources().getString(R.string.registration_fill_all));
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so a running request does not keep a
     * destroyed fragment reachable, and hands its result to onPostExecute as an Integer status.
     */
    private static class ChangeEmailAsyncTask extends AsyncTask<Void, Void, Integer>
    {
        /**
         * statusCode starts at a value that is neither 204 nor 409, so a run in which no callback
         * sets it ends in the generic failure message. It is written by the listener callbacks and
         * read after the wait in doInBackground.
         */
        private WeakReference<ViewChangeEmail> fragmentRef; private int statusCode = 696;
        private UserPreferences account;
        private ApiClient apiClient;
        private String newEmail;


        ChangeEmailAsyncTask(ViewChangeEmail activity, UserPreferences account, ApiClient apiClient, String newEmail)
        {
            this.fragmentRef = new WeakReference<>(activity);
            this.account = account;
            this.apiClient = apiClient;
            this.newEmail = newEmail;

        }


        @Override
        protected Integer doInBackground(Void... voids) {

                final String requestUrl = ApiClient.getBaseUrl() + "/accounts/email-address";

            try {
                LogUtils.debug("ViewChangeEmail", "ChangeEmailAsyncTask() ");
                JSONObject requestData = new JSONObject();
                // The body carries the current stored credentials along with the new address; a
                // JSONException from put skips the request and returns the initial status.
                requestData.put("username", account.getUsername());
                requestData.put("password", account.getPassword());
                requestData.put("newEmailAddress", newEmail);

                LogUtils.debug("ViewChangeEmail", "requestUrl: " + requestUrl + " username:  " + account.getUsername() + " ,newEmailAddress: " + newEmail);
                // get() is called on the object sendJsonRequest returns, so this worker thread
                // waits on it; each callback below ends mWebFuture with succeed or fail.
                apiClient.sendJsonRequest(requestUrl,
                        requestData,
                        new FlowProtoListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                LogUtils.error("ViewChangeEmail", "ChangeEmailAsyncTask errorResponse: " + error.getMessage());
                                if (error.networkResponse != null) {
                                    LogUtils.error("ViewChangeEmail", "ChangeEmailAsyncTask error code: " + error.networkResponse.statusCode);
                                    // Only 409 is recorded; any other error status, or an error
                                    // with no network response, leaves statusCode unchanged.
                                    // Because it is set before fail, a 409 still reaches
                                    // onPostExecute even if the wait then throws and the exception
                                    // is caught below.
                                    if (error.networkResponse.statusCode == 409)
                                    {
                                        statusCode = 409;
                                    }

                                }
                                mWebFuture.fail(error);
                            }

                            @Override
                            public void onResponse(HttpResponse e)

                            {
                                Integer retStatusCode = e.getStatusCode();
                                LogUtils.debug("ViewChangeEmail", "ReSendEmail statusCode = " + retStatusCode);
                                // Only 204 counts as success: the stored username becomes the new
                                // address and a user sync is started. Any other success status
                                // leaves statusCode unchanged and so shows the generic failure.
                                if (retStatusCode == 204)
                                {
                                    LogUtils.debug("ViewChangeEmail", "The email was changed!.");
                                    account.setUsername(newEmail);
                                    UserRepository userRepository = BaseApplication.getInstance().getRepository(UserRepository.class);
                                    SyncManager.startSync(new UserSyncStep(userRepository), false, true);
                                    statusCode = 204;
                                }
                                mWebFuture.succeed();
                            }
                        }).get();
            } catch (InterruptedException | ExecutionException | JSONException e)
            {
                LogUtils.error("ViewChangeEmail", "ChangeEmailAsyncTask fail: " + e);
            }
            // Also reached after the catch, so a code the callbacks recorded before an exception
            // is still returned.
            return statusCode;
        }

        @Override
        protected void onPostExecute(Integer integer)
        {
            final ViewChangeEmail fragment = fragmentRef.get();
            // The result is dropped if the fragment was collected, is detached from its activity,
            // or its activity is finishing, since every branch below needs a live activity or
            // context.
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing() )
            {
                LogUtils.info("ViewChangeEmail", "emailReSendStatusCode: " + integer);
                if (integer == 204)
                {
                    // Close the screen with a successful result.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
                else if (integer == 409)
                {
                    ErrorMessageHelper.showErrorMessage(fragment.getContext(), fragment.getString(R.string.change_email_email_already_in_use));
                } else
                {
                    ErrorMessageHelper.showErrorMessage(fragment.getContext(), fragment.getString(R.string.change_email_failure));
                }

            }

        }
    }

    /**
     * Clears the error text and both address fields whenever the pager changes this page's
     * visibility, so a revisit starts empty. The null checks cover calls before onCreateView or
     * after onDestroyView, when the fields are unset.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("ViewChangeEmail", "setUserVisibleHint");
        if(mErrorText != null)
        {
            mErrorText.setVisibility(View.GONE);
        }
        if(mUsername != null)
        {
            mUsername.setText("");
        }

        if(mUsername2 != null)
        {
            mUsername2.setText("");
        }
    }
}
