/*
 * Unit-tests ForgotPasswordViewModel's own email check. It uses a java.lang.reflect.Proxy that
 * implements AuthRepository, records the name of every method called on it and returns null. Both
 * an empty and a malformed email must set the invalid-email error, and the recorded list must stay
 * empty, showing that submit never reaches the repository.
 */
package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class ForgotPasswordViewModelTest {
    @Test
    fun anEmptyOrMalformedEmailIsAFieldErrorAndNoCall() {
        val calls = mutableListOf<String>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as AuthRepository
        val viewModel = ForgotPasswordViewModel(repository)

        for (email in listOf("", "rider@")) {
            viewModel.onEmailChange(email)
            viewModel.submit()
            assertEquals(UiText.Res(R.string.auth_error_email_invalid), viewModel.uiState.value.emailError)
        }
        assertEquals(emptyList<String>(), calls)
    }
}
