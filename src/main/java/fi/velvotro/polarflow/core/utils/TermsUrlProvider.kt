/*
 * Builds the terms-of-use link by inserting the phone's locale code as a path segment.
 */
package fi.velvotro.polarflow.core.utils

import locale.PhoneLocaleProvider

class TermsUrlProvider(private val phoneLocaleProvider: PhoneLocaleProvider) {
  fun getTermsOfUseUrl(): String =
      "https://www.vendor.example/${phoneLocaleProvider.getLocaleCode()}/legal/terms-of-use"
}
