/*
 * Hands a SettingsCollector bound to the view model to the themes source.
 */
package app.onboarding

internal class ObserveSettingsAction(private val viewModel: OnboardingSettingsViewModel) {

    suspend operator fun invoke() {
        viewModel.getThemesUseCase().T.c(SettingsCollector(viewModel))
    }
}
