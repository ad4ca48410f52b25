/*
 * Subscribes a kind-0 ActionHandler to the device theme settings, so each emission updates the
 * selected theme.
 */
package app.onboarding

internal class ObserveCountryAction(private val viewModel: OnboardingSettingsViewModel) {

    suspend operator fun invoke() {
        viewModel.themeSettingsUseCase.deviceRepository.themeSettings.T.c(
            ActionHandler(viewModel, 0)
        )
    }
}
