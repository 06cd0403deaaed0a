/*
 * First step of the email change: the user retypes the current password, which is compared with
 * the password stored in UserPreferences before the host activity's pager moves on to item 1.
 * Failures are shown in mErrorText. The entry and the error are reset whenever the page's
 * visibility changes.
 */
package fi.velvotro.polarflow.activity.main.account;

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

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.fragment.BaseFragment;
import fi.velvotro.polarflow.util.LogUtils;
import fi.velvotro.polarflow.util.ValidationUtils;

public class ViewStartChangeEmail extends BaseFragment
{
    private Unbinder unbinder;

    @BindView(R.id.change_email_check_password)
    EditText mPassword = null;

    @BindView(R.id.change_email_error_text)
    TextView mErrorText = null;

    @BindView(R.id.change_email_check_button)
    Button mNextButton = null;

    /**
     * Create new instance of ViewStartChangeEmail Fragment
     *
     * @return Fragment instance
     */
    static ViewStartChangeEmail newInstance()
    {
        return new ViewStartChangeEmail();
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.view_start_change_email, container, false);
        // Must bind before setting the listener, as mNextButton is null until then.
        unbinder = ButterKnife.bind(this , layout);
        mNextButton.setOnClickListener(view -> onButtonClick(view));
        return layout;
    }

    private void onButtonClick(View view)
    {
        submitPassword();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void submitPassword()
    {
        LogUtils.info("ViewStartChangeEmail", "onChangeEmailLoginNextClick");
        String passwordCurr = mPassword.getText().toString();


        if (!passwordCurr.isEmpty())
        {
            // The format check comes before the comparison, so a malformed password and a wrong
            // one get the same message; only an empty field gets the fill-all message.
            if (ValidationUtils.isValidPassword(passwordCurr))
            {
                String passwordSaved = UserPreferences.getInstance().getPassword();

                // If no password is stored, equals returns false and the error is shown.
                if (mPassword.getText().toString().equals(passwordSaved))
                {
                    // The next step casts the host to ChangeEmailAddressActivity, so this fragment
                    // must run inside that activity or the click throws ClassCastException.
                    LogUtils.debug("ViewStartChangeEmail", "Valid password");
                    ((ChangeEmailAddressActivity)getActivity()).getViewPager().setCurrentItem(1);
                } else
                {
                    mErrorText.setVisibility(View.VISIBLE);
                    mErrorText.setText(getString(R.string.login_invalid_password_error));

                }

            }
            else
            {
                LogUtils.info("ViewStartChangeEmail", "inValid password");
                mErrorText.setVisibility(View.VISIBLE);
                mErrorText.setText(getString(R.string.login_invalid_password_error));
            }


        }
        else
        {
            mErrorText.setVisibility(View.VISIBLE);
            mErrorText.setText(getResources().getString(R.string.registration_fill_all));
        }
    }

    /**
     * Resets the password and hides the error each time the pager changes this page's visibility;
     * the null checks cover calls made before the view is bound or after it is unbound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("ViewStartChangeEmail", "setUserVisibleHint");
        if(mErrorText != null)
        {
            mErrorText.setVisibility(View.GONE);
        }
        if(mPassword != null)
        {
            mPassword.setText("");
        }
    }
}
