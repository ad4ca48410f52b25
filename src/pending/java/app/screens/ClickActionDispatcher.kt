/*
 * Selects one of the numbered click actions 0 to 28, or a fallback, by an integer held for the
 * life of the instance, and runs it on a single receiver. This lets one function type stand in for
 * many handlers. invoke casts the receiver to the type that case expects. It then triggers an
 * action, navigates, logs analytics, launches an intent or changes view or dialog state. Most
 * cases return Unit; the content-capture and focus-rectangle cases return a value instead.
 */
package app.screens

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import app.actions.ActionTarget
import app.agerating.AgeRatingDialogViewModel
import app.agerating.AgeRatingViewModel
import app.analytics.AnalyticsTracker
import app.base.DefaultStreamGetInStub
import app.consent.ConsentManager
import app.consent.PrivacyFormDismissListener
import app.detail.ContentDetailState
import app.detail.ContentDetailViewModel
import app.detail.ReloadBlock
import app.dialog.IdempotentRootSimulation
import app.events.Destination
import app.events.GamesNavEvent
import app.links.ExternalAppLauncher
import app.links.LaunchIntentBlock
import app.more.MoreViewModel
import app.navigation.Navigator
import app.news.NewsChannelViewModel
import app.news.NewsFeedViewModel
import app.news.NewsPageViewModel
import app.news.NewsViewModel
import app.platform.ComposeHostView
import app.ui.message.AppMessage
import ui.snackbar.SnackbarContent
import com.google.android.ump.UserMessagingPlatform
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Runs one of several bound click handlers on [receiver], selected by [switchId].
 */
class ClickActionDispatcher(
  private val switchId : Int,
  private val receiver : Any?
) : () -> Any? {
  override fun invoke(): Any? {
    // Every cast is to a non-null type, so a null receiver or one whose runtime type does not
    // match its case throws.
    when (switchId) {
      0 -> {
        (receiver as SnackbarContent).backAction.trigger()
      }
      // Here and in every other logging case, the analytics event is sent before the action runs.
      1 -> {
        val viewModel = receiver as SnackbarContent
        AnalyticsTracker.logEvent(AnalyticsEvent.IconSetting.CLICK_SUBSCRIPTION, null)
        viewModel.subscriptionAction.trigger()
      }
      2 -> {
        (receiver as IdempotentRootSimulation).dialogVisible.value = true
      }
      // Cases 3 and 4 both hide the dialog, so either selector dismisses it.
      3 -> {
        (receiver as IdempotentRootSimulation).dialogVisible.value = false
      }
      4 -> {
        (receiver as IdempotentRootSimulation).dialogVisible.value = false
      }
      5 -> {
        (receiver as AgeRatingDialogViewModel).backAction.trigger()
      }
      6 -> {
        // The navigator is read from a holder and cast on each click, so that holder must already
        // hold a Navigator.
        val viewModel = receiver as AgeRatingViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.AgeRating.CLICK_AGE_RATING, null)
        (viewModel.navigator.value as Navigator).navigate(GamesNavEvent(Destination.AgeRating))
      }
      7 -> {
        (receiver as DefaultStreamGetInStub).isLoading.value = true
      }
      8 -> {
        // Clears the flag that case 7 sets, then stops the scope's running jobs.
        val viewModel = receiver as DefaultStreamGetInStub
        viewModel.isLoading.value = false
        // Cancels every child job of the scope, but not the scope itself.
        viewModel.scope.coroutineContext.cancelChildren()
      }
      9 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_RATE_APP, null)
        val launcher = viewModel.rateAppLauncher.value as ExternalAppLauncher
        val uri = Uri.parse(ExternalAppLauncher.STORE_URL)
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.addFlags(1476919296)
        // If the launcher has no scope, the safe call skips the launch, while the analytics event
        // above is still logged.
        launcher.scope?.launch(block = LaunchIntentBlock(launcher, intent, null))
      }
      10 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_SEND_FEEDBACK, null)
        val launcher = viewModel.feedbackLauncher.value as ExternalAppLauncher
        val intent = Intent("android.intent.action.SENDTO")
        // The app name comes from a string resource and goes into the mail subject.
        val appName = launcher.appContext.getString(2131886110)
        intent.setData(Uri.parse("mailto:feedback@mail.example?subject=$appName - Feedback"))
        intent.addFlags(268435456)
        // If starting the activity fails, for example because no app handles the intent, the
        // exception is caught. The user then sees an in-app message instead of a crash.
        try {
          launcher.launchContext.startActivity(intent)
        } catch (e: Exception) {
          launcher.messages.show(AppMessage(null, 2, 2131886476))
        }
      }
      11 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_CHANGE_THEME, null)
        (viewModel.themeNavigator.value as Navigator).navigate(GamesNavEvent(Destination.Theme))
      }
      12 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_SUBSCRIPTION, null)
        viewModel.subscriptionAction.trigger()
      }
      13 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_CHANGE_ICON, null)
        (viewModel.iconNavigator.value as Navigator).navigate(GamesNavEvent(Destination.IconSetting))
      }
      14 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_ESHOP_COUNTRY, null)
        viewModel.eshopCountryAction.trigger()
      }
      15 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_LANGUAGE, null)
        val launcher = viewModel.languageLauncher.value as ExternalAppLauncher
        // Below API level 33 this click only logs analytics and opens nothing.
        if (Build.VERSION.SDK_INT >= 33) {
          val intent = Intent("android.settings.APP_LOCALE_SETTINGS")
          intent.addFlags(268435456)
          // The data URI is built from the launcher's package scheme and this app's package name,
          // with no fragment.
          intent.setData(Uri.fromParts(ExternalAppLauncher.PACKAGE_SCHEME, "cz.bramenex.prilazo", null))
          launcher.launchContext.startActivity(intent)
        }
      }
      16 -> {
        val viewModel = receiver as MoreViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.More.CLICK_PRIVACY_OPTIONS, null)
        // The activity is held weakly; if it has already been collected, no form is shown.
        val activity = (viewModel.consentManager.value as ConsentManager).weakActivity.get()
        if (activity != null) {
          UserMessagingPlatform.showPrivacyOptionsForm(activity, PrivacyFormDismissListener())
        }
      }
      17 -> {
        (receiver as ContentDetailViewModel).backAction.trigger()
      }
      18 -> {
        val viewModel = receiver as ContentDetailViewModel
        // The state is read when the click happens; missing content or a missing link makes the
        // click do nothing.
        val content = (viewModel.currentState() as ContentDetailState).content
        if (content != null) {
          val link = content.link
          if (link != null) {
            viewModel.linkAction.trigger(link)
          }
        }
      }
      19 -> {
        val viewModel = receiver as ContentDetailViewModel
        // The reload block runs through the shared launch helper, with the view model as its
        // owner.
        DefaultStreamGetInStub.launch(viewModel, ReloadBlock(viewModel, null))
      }
      20 -> {
        val view = receiver as View
        // The view is marked for content capture before its session is returned, and that session
        // may be null.
        ViewCompat.setImportantForContentCapture(view, 1)
        return ViewCompat.getContentCaptureSession(view)
      }
      21 -> {
        val view = receiver as ComposeHostView
        // hasFocus is also true when a descendant holds focus, so focus anywhere inside the host
        // gets cleared.
        if (view.isFocused || view.hasFocus()) {
          view.clearFocus()
        }
      }
      22 -> {
        // One of only two cases that returns a value instead of Unit.
        return (receiver as ComposeHostView).focusRect()
      }
      23 -> {
        (receiver as NewsPageViewModel).backAction.trigger()
      }
      24 -> {
        (receiver as NewsFeedViewModel).backAction.trigger()
      }
      25 -> {
        // Cases 25 to 27 share one pattern: log a news event, then navigate to that section
        // through its own navigator.
        val viewModel = receiver as NewsViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLES, null)
        (viewModel.articlesNavigator.value as Navigator).navigate(GamesNavEvent(Destination.Articles))
      }
      26 -> {
        val viewModel = receiver as NewsViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEOS, null)
        (viewModel.videosNavigator.value as Navigator).navigate(GamesNavEvent(Destination.Videos))
      }
      27 -> {
        val viewModel = receiver as NewsViewModel
        AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_EVENTS, null)
        (viewModel.eventsNavigator.value as Navigator).navigate(GamesNavEvent(Destination.Events))
      }
      // The receiver decides what perform does.
      28 -> {
        (receiver as ActionTarget).perform()
      }
      else -> {
        (receiver as NewsChannelViewModel).backAction.trigger()
      }
    }
    // Every case except 20 and 22 falls through to here. Any selector outside 0 to 28, including
    // negative ones, takes the news channel back action above.
    return Unit
  }
}
