/*
 * Shows a full-screen reminder card over the lock screen, filled from the launching intent's
 * extras. onCreate reads the notification id, type, subscription package, style item and daily
 * index, then initViewData picks a layout by type, or the consent view when the
 * "is_cmp_lockscreen" flag is not false. For daily reminders with a style item, two images load
 * concurrently through Glide and go to the slider while a looping animator drives its progress. A
 * coroutine refreshes the hour, minute and date labels every second. onTouchEvent routes taps by
 * screen bounds: the close icon only finishes, and any other tap logs an event and opens the
 * splash activity.
 */
package com.elrino.artimindchatbox.notification.lockscreen

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.iap.SubType
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.ChatHomeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import model.StyleItem
import com.elrino.artimindchatbox.notification.NotificationScheduler
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notify.lockscreen.LockscreenNotifier
import resources.R
import ui3.ViewUtils

class LockscreenWidgetActivity : BaseActivity<ChatHomeBinding>() {
    /**
     * Default type, kept when the intent has no "KEY_NOTIFICATION_TYPE" extra; it selects the
     * branch in initViewData and is forwarded to the splash screen.
     */
    private var notificationType: String = "NOTIFICATION_DAILY"
    private val TAG = "LockscreenWidgetActivity"
    /**
     * Default id, kept when the intent has no "KEY_NOTIFICATION_ID"; it is only forwarded to the
     * splash screen.
     */
    private var notificationId = 100008
    private var styleItem: StyleItem? = null
    private var currentSubPackage: SubType? = null
    /**
     * Position of this reminder within today's daily content, used only to look up the "time"
     * value logged on a try-now tap; defaults to 0.
     */
    private var notificationIndex = 0

    override val layoutId: Int = R.layout.activity_lock_screen

    /**
     * Asks the system to unlock so the splash activity started next in openSplashScreen is not
     * left behind the keyguard.
     */
    private fun dismissKeyguard() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.requestDismissKeyguard(this, null)
    }

    /**
     * Sizes come from the whole display width, not the view. On a 1080 px wide screen the image is
     * 907.2 px wide (907 after toInt) and 598.752 px tall (598), roughly 3:2.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val imageWidth = screenWidth * 0.84f
    private val imageHeight = screenWidth * 0.84f * 0.66f

    /**
     * Runs from 0 to 100; on each frame the slider receives both the fraction and this value.
     */
    private var progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    /**
     * Loops every 5000 ms in RESTART mode, so each cycle starts again from 0; onAnimationStart
     * fires once at the first start, so the slider is reset only then, not on each repeat.
     */
    private fun startProgressAnimation() {
        progressAnimator.apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                binding.imageSlider.setProgress(
                    animator.animatedFraction,
                    animator.animatedValue as Float
                )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.imageSlider.reset()
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        progressAnimator.start()
    }

    /**
     * Extras that are null, or that carry "is_cmp_lockscreen" as true, give the consent view; a
     * missing flag reads as false. Subscription types leave the inflated layout as it is, and
     * unknown types change nothing.
     */
    private fun initViewData() {
        Log.i(TAG, "initViewData: notificationType $notificationType")
        if (intent.extras?.getBoolean("is_cmp_lockscreen") == false) {
            when (notificationType) {
                "NOTIFICATION_SUBSCRIPTION_EXPIRE",
                "NOTIFICATION_TWO_DAYS",
                "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
                "NOTIFICATION_SUBSCRIPTION_FAIL",
                "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> {
                }

                "NOTIFICATION_DAILY" -> {
                    ViewUtils.show(binding.bodyLayout)
                    ViewUtils.hide(binding.footerLayout)
                    // Without a style item the body is shown with its layout defaults, and no
                    // images load.
                    styleItem?.let {
                        binding.priceText.text = it.price
                        binding.subtitleText.text = it.subtitle
                        binding.primaryCard.background =
                            AppCompatResources.getDrawable(this, R.drawable.bg_orange_radius)
                        ViewUtils.show(binding.imageSlider)
                        startProgressAnimation()
                        // The animation starts before the bitmaps exist, because setImageSlider
                        // returns at once and delivers the images later.
                        setImageSlider(it.firstImage, it.secondImage)
                    }
                }

                "NOTIFICATION_DOWNLOAD" -> {
                    binding.headerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lockscreen_download_background))
                    binding.priceText.setTextColor(ContextCompat.getColor(this, R.color.lockscreen_title_text))
                    binding.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.lockscreen_subtitle_text))
                    binding.timeText.text = getString(R.string.lockscreen_download_header)
                    binding.priceText.text = getString(R.string.lockscreen_download_title)
                    binding.subtitleText.text = getString(R.string.lockscreen_download_subtitle)

                    ViewUtils.hide(binding.bodyLayout)
                    ViewUtils.show(binding.footerLayout)

                }
            }
        } else {
            showConsentView()
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle using its measured size;
     * all edges are exclusive, so a view at x=100 with width 50 accepts x only strictly between
     * 100 and 150.
     */
    private fun isTouchInside(view: View, x: Float, y: Float): Boolean {
        val viewLocation = IntArray(2);  // Get view's location on screen
        view.getLocationOnScreen(viewLocation);  // Check if the touch coordinates are within the view's bounds
        return x < viewLocation[0] + view.measuredWidth && x > viewLocation[0] && y < viewLocation[1] + view.measuredHeight && y > viewLocation[1];
    }

    /**
     * Both loads run at the same time in lifecycleScope, and the slider gets the pair only after
     * both finish; the job is cancelled together with the activity's lifecycle.
     */
    private fun setImageSlider(originImage: Any, aiImage: Any) {
        lifecycleScope.launch {
            val bitmapFirstDeferred = async { loadBitmap(originImage) }
            val bitmapSecondDeferred = async { loadBitmap(aiImage) }
            val bitmapFirst = bitmapFirstDeferred.await()
            val bitmapSecond = bitmapSecondDeferred.await()
            binding.imageSlider.setBitmaps(bitmapFirst, bitmapSecond)
        }
    }

    /**
     * Only String or Int sources start a load. A failed load or any other source yields a blank
     * bitmap of the image size, so the caller always resumes.
     */
    private suspend fun loadBitmap(source: Any?): Bitmap = suspendCoroutine { cont ->
        if (source is String || source is Int) {
            // override plus centerCrop gives every loaded bitmap the same size as the blank
            // fallback, so both slider images always match in size.
            Glide.with(this)
                .asBitmap()
                .load(source)
                .override(imageWidth.toInt(), imageHeight.toInt())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        cont.resume(Bitmap.createBitmap(imageWidth.toInt(), imageHeight.toInt(), Bitmap.Config.ARGB_8888))
                    }

                    // Left empty on purpose: the continuation may already have resumed in
                    // onResourceReady, and resuming it a second time throws.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

        } else {
            cont.resume(Bitmap.createBitmap(imageWidth.toInt(), imageHeight.toInt(), Bitmap.Config.ARGB_8888))
        }
    }


    /**
     * Hides body and footer, shows the tag row, tints the header white and applies the consent
     * strings and colours in place of the reminder content.
     */
    private fun showConsentView() {
        binding.apply {
            bodyLayout.visibility = View.GONE
            footerLayout.visibility = View.GONE
            tagRow.visibility = View.VISIBLE
            headerLayout.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
            priceText.setText(R.string.lockscreen_consent_title)
            subtitleText.setText(R.string.lockscreen_consent_subtitle)
            subtitleText.setTextColor(ContextCompat.getColor(this@LockscreenWidgetActivity, R.color.lockscreen_subtitle_text))
            priceText.setTextColor(ContextCompat.getColor(this@LockscreenWidgetActivity, R.color.lockscreen_title_text))
            descriptionText.setText(R.string.lockscreen_consent_description)
        }
    }

    /**
     * Lets this activity appear above the keyguard; onCreate calls it before any content is set.
     */
    private fun showOverLockScreen() {
        setShowWhenLocked(true)
    }

    /**
     * Clears the existing task for the splash activity. Non-consent launches forward id, style id,
     * type and subscription package, while consent launches forward only the flag; then this
     * activity finishes, the keyguard is dismissed and the splash starts, in that order.
     */
    private fun openSplashScreen() {
        val intent = Intent(this, SDKSplashActivity::class.java).apply {
            this.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (this@LockscreenWidgetActivity.intent?.extras?.getBoolean("is_cmp_lockscreen") == false)
                this.putExtras(
                    bundleOf(
                        "KEY_NOTIFICATION_ID" to notificationId,
                        "KEY_STYLE_ID" to styleItem?.styleId,
                        "KEY_NOTIFICATION_TYPE" to notificationType,
                        "CURRENT_SUB_PACKAGE" to currentSubPackage,
                    )
                )
            else
                this.putExtras(
                    bundleOf("is_cmp_lockscreen" to true)
                )
        }
        finish()
        dismissKeyguard()
        this@LockscreenWidgetActivity.startActivity(intent)
    }

    /**
     * Returns at once if the scope is no longer active. The first update comes after one second,
     * so the labels show the layout text until then; the loop ends only when the scope stops, and
     * delay also ends it by throwing on cancellation.
     */
    private suspend fun updateTime() {
        if (!lifecycleScope.isActive) return
        delay(1000)

        while (true) {
            val calendar = Calendar.getInstance()
            // Zero-padded 24-hour values, so 9:05 shows as "09" and "05".
            val hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
            val minute = String.format("%02d", calendar.get(Calendar.MINUTE))

            binding.captionText.text = hour
            binding.footerText.text = minute


            // Fixed English locale whatever the device language: full weekday, full month name and
            // two-digit day.
            val dateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH)
            val dayOfWeek = dateFormat.format(Date())

            binding.ratingText.text = dayOfWeek
            if (!lifecycleScope.isActive) return
            delay(1000)
        }
    }

    /**
     * The over-lock flag is set before content, and every extra is read before initViewData, which
     * depends on notificationType and styleItem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.initAnalytics(this)
        showOverLockScreen()
        LockscreenNotifier.cancelNotification(this, 20000)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen)
        setContentView(binding.root)
        LockscreenNotifier.cancelNotification(this, 20000)
        // Each field keeps its current value when the extras or the key are missing.
        notificationId = intent?.extras?.getInt("KEY_NOTIFICATION_ID", notificationId)?:notificationId
        notificationType = intent?.extras?.getString("KEY_NOTIFICATION_TYPE", notificationType)?:notificationType
        // API 33 and up use the typed getSerializable; older versions cast the untyped result, so
        // a value of another type throws ClassCastException.
        currentSubPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getSerializable("CURRENT_SUB_PACKAGE", SubType::class.java)
        } else {
            intent?.extras?.getSerializable("CURRENT_SUB_PACKAGE") as SubType?
        }
        styleItem = intent?.getParcelableExtra("KEY_STYLE_OBJ")
        notificationIndex = intent?.getIntExtra("INDEX_NOTI_IN_DAY", 0) ?: 0
        initViewData()
        // The close icon is shown only when this reminder preference is set.
        if (AppPreferences.getInstance().getReminderDismiss()) binding.rightIcon.visibility = View.VISIBLE
        else binding.rightIcon.visibility = View.GONE
        lifecycleScope.launch {
            updateTime()
        }
    }

    /**
     * Cancelling stops the infinite animator, so its update listener no longer touches the binding
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressAnimator.cancel()
    }

    /**
     * Only a non-null style item on the new intent re-runs initViewData; other extras are not read
     * here, and the intent property still holds the launch intent, so the consent check keeps
     * using the original extras.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

         styleItem = intent.getParcelableExtra("KEY_STYLE_OBJ")
        if(styleItem != null) {
            initViewData()
        }

    }


    /**
     * Handles only ACTION_UP, returning true each time. The close icon is checked first, then the
     * primary card, and a tap anywhere else also opens the splash screen; all other actions go to
     * super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d(TAG, "onTouchEvent: $event")
        event?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                // Check if the click is inside the close icon or the try-now button
                val rightIconClicked = isTouchInside(
                    binding.rightIcon, it.rawX, it.rawY
                )
                if (rightIconClicked) {
                    Log.d(TAG, "onTouchEvent: click Close")
                    AnalyticsLogger.logEventWithParam(
                        "reminder_delete_click",
                        "style",
                        styleItem?.styleId ?: ""
                    )
                    finish()
                    return true
                }
                val isTryNow = isTouchInside(
                    binding.primaryCard, it.rawX, it.rawY
                )
                if (isTryNow) {
                    Log.d(TAG, "onTouchEvent: click Try Now")
                    AnalyticsLogger.logEventWithParams(
                        "reminder_upload_click",
                        mapOf(
                            "style" to (styleItem?.styleId ?: ""),
                            "time" to NotificationScheduler.getDailyContentForToday(this@LockscreenWidgetActivity)?.content.orEmpty().getOrNull(notificationIndex)?.time.toString()
                        )
                    )

                    openSplashScreen()
                    return true
                }
                Log.d(TAG, "onTouchEvent: click outside content")
                AnalyticsLogger.logEventWithParam(
                    "reminder_other_click",
                    "style",
                    styleItem?.styleId ?: ""
                )
                openSplashScreen()
                return true
            }
        }

        return super.onTouchEvent(event)
    }

}
