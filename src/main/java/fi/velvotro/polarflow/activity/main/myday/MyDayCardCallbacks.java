/*
 * Single callback reporting which MyDayButtonActions button type was chosen.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions;

public interface MyDayCardCallbacks {
    void onCardTypeSelected(MyDayButtonActions.ButtonActionType cardType);
}
