/*
 * Plays a looping sequence of images and videos on a secondary display. Each time the presentation
 * starts, it fetches the item list, replaces its stored copy and plays from the first item. Type 0
 * items go to the banner and type 1 items to the muted VideoView. Two sources advance the
 * rotation: a countdown sized from the item's showTime, and video completion, with mIsPlaying
 * stopping the timer from cutting a running video short. Dismissing cancels tagged requests and
 * the timer.
 */
package com.sylevel.pos.activity;

import android.app.Presentation;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.VideoView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.other.SecondScreenContentModel;
import com.sylevel.pos.model.other.SecondScreenModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.SecondScreenImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SecondScreenPresentation extends Presentation {

    /**
     * Constructor for secondary window.
     *
     * @param outerContext the outer context.
     * @param display      the display.
     */
    public SecondScreenPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    private Banner banner;
    /**
     * Items of the current rotation, cleared on every successful fetch so that restarts do not
     * duplicate entries.
     */
    private List<SecondScreenModel> mDataList = new ArrayList<>();
    /**
     * Position in mDataList of the item on screen.
     */
    private int mIndex = 0;
    private CountDownTimer mCountDownTimer;
    private VideoView video_view;
    private MediaPlayer mMediaPlayer;
    /**
     * True from starting a video until it completes or an image item replaces it. It blocks
     * timer-driven advancing and lets show() resume playback.
     */
    private boolean mIsPlaying;
    private String mVideoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_second_screen);
        banner = findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new SecondScreenImageLoader(getLayoutInflater()));

        video_view = findViewById(R.id.video_view);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer = mediaPlayer;
                // Volume 0 on both channels mutes the video.
                mMediaPlayer.setVolume(0,0);
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // For a video item, completion rather than the timer moves on; clearing the flag
                // first leaves the next item's timer free to advance.
                mIsPlaying = false;
                showNextContent();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("mytemp","onStart: ");
        // Fetching here reloads the list each time the presentation starts.
        getSecondScreenInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OkGo.getInstance().cancelTag(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Resumes a video that was playing when the presentation was hidden.
        if (video_view != null && mIsPlaying){
            video_view.start();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    //获取第二显示屏数据
    private void getSecondScreenInfo(){
        OkGo.<String>get("https://pos.example/cashier/put/on/the/showList").tag(this).headers("Authorization", Constant.TOKEN).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Any code other than 200 is ignored, and the current rotation keeps running.
                if (responseModel.getCode() == 200) {
                    List<SecondScreenModel> screenModelList = FastJsonUtils.getObjects(responseModel.getData().toString(),SecondScreenModel.class);
                    mDataList.clear();
                    setInfo(screenModelList);
                }
            }

        });
    }

    private void setInfo(List<SecondScreenModel> list){
        if (CollectionUtils.isNotEmpty(list)){
            // Resetting to index 0 and starting that item's timer begins a fresh rotation.
            mIndex = 0;
            mDataList.addAll(list);
            showContent(list.get(mIndex));
            startCountDownTimer(list.get(mIndex));
        }
    }

    //播放下一条内容
    private void showNextContent(){
        if (mDataList.isEmpty()) {
            return;
        }
        // Wraps to the start after the last item; with 3 items, index 2 goes to 0.
        mIndex = (mIndex+1 > mDataList.size()-1) ? 0 : (mIndex+1);
        SecondScreenModel screenModel = mDataList.get(mIndex);
        showContent(screenModel);
        if (screenModel != null){
            startCountDownTimer(screenModel);
        }
    }

    //内容播放时长
    private void startCountDownTimer(SecondScreenModel screenModel){
        try {
            // Any earlier timer is cancelled so that only one countdown drives the rotation.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }

            int time= screenModel.getShowTime();
            if (screenModel.getType() == 0){ //图片
                List<SecondScreenContentModel> list = FastJsonUtils.getObjects(screenModel.getImg(), SecondScreenContentModel.class);
                // An image item lasts showTime seconds per image: 3 images at showTime 5 give a
                // 15-second timer, matching a banner that changes every 5 seconds. A video item
                // uses showTime as it is.
                time = list.size() * screenModel.getShowTime();
            }

            mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // While a video is still playing the timer does nothing, and the completion
                    // listener advances instead.
                    if (!mIsPlaying){
                        showNextContent();
                    }
                }
            };
            mCountDownTimer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //显示内容
    private void showContent(SecondScreenModel screenModel){
        if (screenModel.getType() == 0){ //图片
            setImgContent(screenModel);
        }else if (screenModel.getType() == 1){ //视频
            setVideoContent(screenModel);
        }
    }

    //设置图片
    private void setImgContent(SecondScreenModel screenModel){
        try {
            // The video is paused and hidden and the flag cleared, so the image timer can advance.
            if (video_view != null) {
                video_view.pause();
                video_view.setVisibility(View.GONE);
            }
            mIsPlaying = false;

            List<SecondScreenContentModel> list = FastJsonUtils.getObjects(screenModel.getImg(), SecondScreenContentModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                // Banner delay is in milliseconds: showTime 5 gives 5000, and zero or negative
                // showTime falls back to 5000.
                int time = 5000;
                if (screenModel.getShowTime() > 0) {
                    time = screenModel.getShowTime() * 1000;
                }

                if (banner != null) {
                    banner.setVisibility(View.VISIBLE);
                     //设置图片集合
                    banner.setImages(list);
                    //设置轮播时间
                    banner.setDelayTime(time);
                     //banner设置方法全部调用完毕时最后调用
                    banner.startAutoPlay();
                    banner.start();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //设置视频
    private void setVideoContent(SecondScreenModel screenModel){
        try {
            if (banner != null) {
                // Auto-play is stopped so the banner does not keep cycling behind the video.
                banner.stopAutoPlay();
                banner.setVisibility(View.GONE);
            }

            List<SecondScreenContentModel> list = FastJsonUtils.getObjects(screenModel.getImg(), SecondScreenContentModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                // Only the first entry's file is played; any other entries are ignored.
                String url = list.get(0).getFileUrl();
                if (video_view != null) {
                    video_view.setVisibility(View.VISIBLE);
                    // The file URL goes through the application's proxy, and the URL it returns is
                    // what the VideoView loads.
                    mVideoUrl = MyApplication.getProxy(getContext().getApplicationContext()).getProxyUrl( url );
                    Log.i("mytemp","setVideoContent: "+ mVideoUrl);
                    video_view.setVideoPath(mVideoUrl);  //设置视频路径
                    mIsPlaying = true;
                    video_view.start();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void stopPlay(){
        if (video_view != null) {
            video_view.pause();
        }
    }

}
