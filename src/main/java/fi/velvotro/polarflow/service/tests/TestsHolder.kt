/*
 * Declares TestsHolder, an empty sealed base class in the tests package.
 */
package fi.velvotro.polarflow.service.tests

sealed class TestsHolder
