package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.data.myday_data.MyDayDataProvider

/**
 * The My Day data providers, in the order the data module lists them.
 */
class ProviderList(val providers: List<MyDayDataProvider>)
