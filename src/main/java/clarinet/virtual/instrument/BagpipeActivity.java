/*
 * Runs a ten-key sound screen in which pressing a key plays a SoundPool sound and releasing it
 * pauses that key's stream. onCreate inflates and checks the layout, then shows it. It then
 * launches a banner task and a sound-loading coroutine, registers this activity for preference
 * changes, publishes it through three static holders and attaches a TouchDispatcher to each key.
 * handleSoundTouch shares two maps keyed by key index: soundIdMap, which it reads to find the
 * sound, and playingStreams, which it writes on press and reads on release. Back first closes an
 * open file-viewer or recording-list fragment; only when neither is shown does it release the pool
 * and finish. onDestroy clears the holders.
 */
package clarinet.virtual.instrument;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import ads.BannerAdTask;

import databinding.ActivityMainBinding;

import fragments.FileViewerFragment;
import fragments.RecordingListFragment;

import holder.InstrumentScreenHolder;
import holder.PlaybackHostHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listener.FileViewerHost;
import listener.PlaybackHost;
import listener.RecordingHost;

import prefs.PrefsHelper;

import settings.SettingsStore;

import app.sound.AdBaseActivity;
import app.sound.AnimationEndListener;
import app.sound.HideViewRunnable;
import app.sound.LoadSoundsCoroutine;
import app.sound.TouchDispatcher;

import util.ActivityHolder;

public final class BagpipeActivity extends AdBaseActivity implements RecordingHost, FileViewerHost, PlaybackHost, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int zeroIndex = 0;
    public int eighthSoundId;
    public int ninthSoundId;
    public int tenthSoundId;
    public ActivityMainBinding binding;
    public int activeTouchIndex;
    public SoundPool soundPool;
    public int firstSoundId;
    public int secondSoundId;
    public int thirdSoundId;
    public int fourthSoundId;
    public int fifthSoundId;
    public int sixthSoundId;
    public int seventhSoundId;
    public int loadedCount;
    /**
     * Maps a key index to the SoundPool sound ID played for that key; handleSoundTouch needs an
     * entry for the touched index and fails in checkNotNull when it is absent.
     */
    public final HashMap soundIdMap = new HashMap();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a key index to the stream ID of its latest press. The entry stays after release, and a
     * new press on the same key replaces it, so a release pauses only the most recent stream for
     * that key.
     */
    public final LinkedHashMap playingStreams = new LinkedHashMap();
    public final HideViewRunnable startupTask = new HideViewRunnable(this, 0);

    // Starts the key's sound on press (or without an event) and pauses its stream on release or cancel.
    public final void handleSoundTouch(MotionEvent event, int index) {
        LinkedHashMap linkedHashMap = this.playingStreams;
        // Action 0 is MotionEvent.ACTION_DOWN; a null event also plays the sound, so a key can be
        // sounded without a touch event.
        if (event == null || event.getAction() == 0) {
            SoundPool soundPool = this.soundPool;
            // Both soundPool and the key's sound ID must be set before a press; checkNotNull
            // throws a NullPointerException otherwise, before anything plays.
            Intrinsics.checkNotNull(soundPool);
            Object obj = this.soundIdMap.get(Integer.valueOf(index));
            Intrinsics.checkNotNull(obj);
            // Arguments are full left and right volume, priority 0, loop 0 (play once) and rate
            // 1.0 (normal pitch). play returns 0 when it fails, and that 0 is still stored below.
            int streamId = soundPool.play(((Number) obj).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
            // The stream ID is kept per key so the matching release can find it.
            linkedHashMap.put(Integer.valueOf(index), Integer.valueOf(streamId));
            return;
        }
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; any other action, such as a move, does
        // nothing here.
        if (event.getAction() == 1 || event.getAction() == 3) {
            Integer num = (Integer) linkedHashMap.get(Integer.valueOf(index));
            // num is null when the key has no recorded press, for example when a release arrives
            // before any press; that release is ignored.
            if (num != null) {
                int streamId = num.intValue();
                SoundPool soundPool2 = this.soundPool;
                Intrinsics.checkNotNull(soundPool2);
                // The stream is paused, not stopped, so SoundPool keeps it as a paused stream
                // instead of ending it.
                soundPool2.pause(streamId);
            }
        }
    }

    /**
     * Gives btn1 to btn10 a TouchDispatcher with zero-based indices in button order, so btn1 gets
     * 0 and btn10 gets 9. A null binding or button skips that button without error. onCreate calls
     * this right after launching the sound-loading coroutine and does not wait for it.
     */
    public final void setupTouchListeners() {
        ActivityMainBinding binding1 = this.binding;
        if (binding1 != null) {
            View button1 = binding1.btn1;
            if (button1 != null) {
                button1.setOnTouchListener(new TouchDispatcher(0, this));
            }
        }
        ActivityMainBinding binding2 = this.binding;
        if (binding2 != null) {
            View button2 = binding2.btn2;
            if (button2 != null) {
                button2.setOnTouchListener(new TouchDispatcher(1, this));
            }
        }
        ActivityMainBinding binding3 = this.binding;
        if (binding3 != null) {
            View button3 = binding3.btn3;
            if (button3 != null) {
                button3.setOnTouchListener(new TouchDispatcher(2, this));
            }
        }
        ActivityMainBinding binding4 = this.binding;
        if (binding4 != null) {
            View button4 = binding4.btn4;
            if (button4 != null) {
                button4.setOnTouchListener(new TouchDispatcher(3, this));
            }
        }
        ActivityMainBinding binding5 = this.binding;
        if (binding5 != null) {
            View button5 = binding5.btn5;
            if (button5 != null) {
                button5.setOnTouchListener(new TouchDispatcher(4, this));
            }
        }
        ActivityMainBinding binding6 = this.binding;
        if (binding6 != null) {
            View button6 = binding6.btn6;
            if (button6 != null) {
                button6.setOnTouchListener(new TouchDispatcher(5, this));
            }
        }
        ActivityMainBinding binding7 = this.binding;
        if (binding7 != null) {
            View button7 = binding7.btn7;
            if (button7 != null) {
                button7.setOnTouchListener(new TouchDispatcher(6, this));
            }
        }
        ActivityMainBinding binding8 = this.binding;
        if (binding8 != null) {
            View button8 = binding8.btn8;
            if (button8 != null) {
                button8.setOnTouchListener(new TouchDispatcher(7, this));
            }
        }
        ActivityMainBinding binding9 = this.binding;
        if (binding9 != null) {
            View button9 = binding9.btn9;
            if (button9 != null) {
                button9.setOnTouchListener(new TouchDispatcher(8, this));
            }
        }
        ActivityMainBinding binding10 = this.binding;
        if (binding10 != null) {
            View button10 = binding10.btn10;
            if (button10 != null) {
                button10.setOnTouchListener(new TouchDispatcher(9, this));
            }
        }
    }

    /**
     * Loads R.anim.rotate into the animation field and gives it a linear interpolator for a
     * constant rate, start time 0 and an AnimationEndListener. The method only prepares the
     * animation; it does not attach it to a view. Exceptions, such as a missing resource, go to
     * reportError, so onCreate carries on.
     */
    public final void startPanAnimation() {
        Unit result;
        try {
            this.animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            Animation animation = this.animation;
            if (animation != null) {
                animation.setInterpolator(linearInterpolator);
                animation.setStartTime(0L);
                animation.setAnimationListener(new AnimationEndListener(this));
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // result is null only when loadAnimation returned null; that case is printed to
            // standard output, not passed to reportError.
            if (result == null) {
                System.out.println("Error: mPanAnim is null");
            }
        } catch (Exception e) {
            reportError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Clears any animation on ivStop, then hides it as GONE, so the view also stops taking
     * layout space. Errors are reported, not thrown.
     */
    public final void resetPanView() {
        try {
            ActivityMainBinding mainBinding = this.binding;
            ImageView imageView = null;
            // With a null binding both steps are skipped, so calling this before onCreate has
            // built the binding does nothing.
            View view = mainBinding != null ? mainBinding.ivStop : null;
            if (view != null) {
                view.clearAnimation();
            }
            ActivityMainBinding mainBinding2 = this.binding;
            if (mainBinding2 != null) {
                imageView = mainBinding2.ivStop;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            reportError(String.valueOf(e.getMessage()));
        }
    }

    // Called when a recording's playback stops.
    public final void onRecordPlayerStopped() {
        resetPanView();
    }

    /**
     * Back works in up to three steps: remove a FileViewerFragment shown in fragmentFileViewer,
     * otherwise remove a RecordingListFragment shown there, otherwise release the pool and finish.
     * Only the last step leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        try {
            // Only the fragmentFileViewer container is checked, so a fragment held in another
            // container is not found here.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer);
            if (currentFragment instanceof FileViewerFragment) {
                Fragment fragment = (FileViewerFragment) currentFragment;
                FragmentActivity hostActivity = fragment.getActivity();
                if (hostActivity != null) {
                    FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // commit schedules the removal instead of running it at once, and the
                        // return keeps the activity open.
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                }
                return;
            }
            if (currentFragment instanceof RecordingListFragment) {
                Fragment fragment2 = (RecordingListFragment) currentFragment;
                FragmentActivity hostActivity2 = fragment2.getActivity();
                if (hostActivity2 != null) {
                    FragmentManager fragmentManager2 = hostActivity2.getSupportFragmentManager();
                    if (fragmentManager2 != null) {
                        fragmentManager2.beginTransaction().remove(fragment2).commit();
                    }
                }
                return;
            }
            SoundPool soundPool = this.soundPool;
            if (soundPool != null) {
                soundPool.setOnLoadCompleteListener(null);
            }
            SoundPool soundPool2 = this.soundPool;
            if (soundPool2 != null) {
                soundPool2.release();
            }
            // RESULT_OK goes back with an empty Intent; HomeActivity.onActivityResult tests only
            // the request code, not this result code.
            setResult(RESULT_OK, new Intent());
            finish();
        } catch (Exception e) {
            // Failures here go to logError, while the other handlers in this class use
            // reportError.
            logError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        // These three static holders were pointed at this activity in onCreate; resetting them to
        // null stops them referring to a destroyed activity. The soundPool field keeps its
        // released instance.
        ActivityHolder.activity = null;
        PlaybackHostHolder.host = null;
        InstrumentScreenHolder.screen = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each required view is looked up in turn, and i holds the ID being checked, so the
        // exception at the end names the first missing view. For example, a layout without btn_5
        // passes btn_1, btn_10, btn_2, btn_3 and btn_4, leaves i at R.id.btn_5 and throws naming
        // it.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int i = R.id.bannerID;
        FrameLayout frameLayout = ViewBindings.findChildViewById(viewInflate, R.id.bannerID);
        if (frameLayout != null) {
            i = R.id.btn_1;
            AppCompatButton appCompatButton = ViewBindings.findChildViewById(viewInflate, R.id.btn_1);
            if (appCompatButton != null) {
                i = R.id.btn_10;
                AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(viewInflate, R.id.btn_10);
                if (appCompatButton2 != null) {
                    i = R.id.btn_2;
                    AppCompatButton appCompatButton3 = ViewBindings.findChildViewById(viewInflate, R.id.btn_2);
                    if (appCompatButton3 != null) {
                        i = R.id.btn_3;
                        AppCompatButton appCompatButton4 = ViewBindings.findChildViewById(viewInflate, R.id.btn_3);
                        if (appCompatButton4 != null) {
                            i = R.id.btn_4;
                            AppCompatButton appCompatButton5 = ViewBindings.findChildViewById(viewInflate, R.id.btn_4);
                            if (appCompatButton5 != null) {
                                i = R.id.btn_5;
                                AppCompatButton appCompatButton6 = ViewBindings.findChildViewById(viewInflate, R.id.btn_5);
                                if (appCompatButton6 != null) {
                                    i = R.id.btn_6;
                                    AppCompatButton appCompatButton7 = ViewBindings.findChildViewById(viewInflate, R.id.btn_6);
                                    if (appCompatButton7 != null) {
                                        i = R.id.btn_7;
                                        AppCompatButton appCompatButton8 = ViewBindings.findChildViewById(viewInflate, R.id.btn_7);
                                        if (appCompatButton8 != null) {
                                            i = R.id.btn_8;
                                            AppCompatButton appCompatButton9 = ViewBindings.findChildViewById(viewInflate, R.id.btn_8);
                                            if (appCompatButton9 != null) {
                                                i = R.id.btn_9;
                                                AppCompatButton appCompatButton10 = ViewBindings.findChildViewById(viewInflate, R.id.btn_9);
                                                if (appCompatButton10 != null) {
                                                    i = R.id.fragmentFileViewer;
                                                    FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(viewInflate, R.id.fragmentFileViewer);
                                                    if (fragmentContainerView != null) {
                                                        i = R.id.ivStop;
                                                        ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.ivStop);
                                                        if (imageView != null) {
                                                            // The root must be a RelativeLayout, or this cast
                                                            // throws ClassCastException; it is passed to the
                                                            // binding constructor in two positions.
                                                            RelativeLayout relativeLayout = (RelativeLayout) viewInflate;
                                                            // ll1, llRecord and progressCustom are checked in
                                                            // that order; the else branches below set i to
                                                            // whichever one is missing.
                                                            LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.ll1);
                                                            if (linearLayout != null) {
                                                                FragmentContainerView fragmentContainerView2 = ViewBindings.findChildViewById(viewInflate, R.id.llRecord);
                                                                if (fragmentContainerView2 != null) {
                                                                    RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(viewInflate, R.id.progressCustom);
                                                                    if (relativeLayout2 != null) {
                                                                        this.binding = new ActivityMainBinding(relativeLayout, frameLayout, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, appCompatButton5, appCompatButton6, appCompatButton7, appCompatButton8, appCompatButton9, appCompatButton10, fragmentContainerView, imageView, relativeLayout, relativeLayout2);
                                                                        setContentView(relativeLayout);
                                                                        ActivityMainBinding mainBinding = this.binding;
                                                                        Intrinsics.checkNotNull(mainBinding);
                                                                        FrameLayout frameLayout2 = mainBinding.bannerID;
                                                                        Intrinsics.checkNotNullExpressionValue(frameLayout2, "bannerID");
                                                                        // Runs on the main dispatcher in a new scope that is
                                                                        // not tied to this activity's lifecycle, with the
                                                                        // banner FrameLayout as its target. launch returns
                                                                        // at once, so the rest of onCreate does not wait for
                                                                        // it.
                                                                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerAdTask(this, frameLayout2, null, null));
                                                                        try {
                                                                            // Registers this activity so that
                                                                            // onSharedPreferenceChanged runs on later preference
                                                                            // edits; a failure is reported and startup
                                                                            // continues.
                                                                            new PrefsHelper(this).preferences().registerOnSharedPreferenceChangeListener(this);
                                                                        } catch (Exception e) {
                                                                            reportError(String.valueOf(e.getMessage()));
                                                                        }
                                                                        // The three static holders let other code reach this
                                                                        // activity; onDestroy resets them to null.
                                                                        ActivityHolder.activity = this;
                                                                        PlaybackHostHolder.host = this;
                                                                        InstrumentScreenHolder.screen = this;
                                                                        try {
                                                                            startPanAnimation();
                                                                        } catch (Exception e2) {
                                                                            reportError(String.valueOf(e2.getMessage()));
                                                                        }
                                                                        new PrefsHelper(this);
                                                                        // -1 is the default that marks no stored value. The
                                                                        // check reads through SettingsStore, while the color
                                                                        // applied comes from the "recordingWidget" file. As
                                                                        // an ARGB int, -1 is opaque white, so a stored white
                                                                        // color is not applied at startup.
                                                                        if (SettingsStore.preferences().getInt("backgroundColor", -1) != -1) {
                                                                            ActivityMainBinding backgroundBinding = this.binding;
                                                                            if (backgroundBinding != null) {
                                                                                View view = backgroundBinding.rootLayout;
                                                                                if (view != null) {
                                                                                    SharedPreferences sharedPreferences = new PrefsHelper(this).context.getSharedPreferences("recordingWidget", 0);
                                                                                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                                                                    view.setBackgroundColor(sharedPreferences.getInt("backgroundColor", -1));
                                                                                }
                                                                            }
                                                                        }
                                                                        try {
                                                                            // Sounds load on the IO dispatcher in a separate
                                                                            // scope. setupTouchListeners runs as soon as launch
                                                                            // returns, not after loading ends. If launch throws,
                                                                            // the listeners are not attached and the error is
                                                                            // reported.
                                                                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSoundsCoroutine(this, null));
                                                                            setupTouchListeners();
                                                                        } catch (Exception e3) {
                                                                            reportError(String.valueOf(e3.getMessage()));
                                                                        }
                                                                        // After 10000 ms (10 seconds), a HideViewRunnable
                                                                        // with argument 1 runs on the main thread, posted
                                                                        // through a new Handler rather than mainHandler.
                                                                        new Handler(Looper.getMainLooper()).postDelayed(new HideViewRunnable(this, 1), 10000L);
                                                                        return;
                                                                    }
                                                                    i = R.id.progressCustom;
                                                                } else {
                                                                    i = R.id.llRecord;
                                                                }
                                                            } else {
                                                                i = R.id.ll1;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the saved ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Reacts only to the "backgroundColor" key and ignores the SharedPreferences passed in,
     * reading the color from the "recordingWidget" file instead. areEqual accepts a null key,
     * which Android passes when preferences are cleared. When no value is stored, getInt yields
     * -1, which paints the root opaque white.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (Intrinsics.areEqual(str, "backgroundColor")) {
            ActivityMainBinding mainBinding = this.binding;
            if (mainBinding != null) {
                View view = mainBinding.rootLayout;
                if (view != null) {
                    SharedPreferences sharedPreferences2 = new PrefsHelper(this).context.getSharedPreferences("recordingWidget", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                    view.setBackgroundColor(sharedPreferences2.getInt("backgroundColor", -1));
                }
            }
        }
    }
}
