/*
 * Records on the video view's player whether a text view or another view was clicked, then runs
 * the reward template click for template type 902 or reports "video_play_click" otherwise.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.NoDoubleClickListener;

final class PlayClickHandler extends NoDoubleClickListener {
   final MBridgeVideoView$12 parent;

   PlayClickHandler(MBridgeVideoView$12 parent) {
      super();
      this.parent = parent;
   }

   @Override
   protected final void onNoDoubleClick(View view) {
      // Click source: 1 for a text button, 2 for any other view
      if(view instanceof TextView) {
         this.parent.videoView.videoPlayer.setTriggerClickSource(1);
      } else {
         this.parent.videoView.videoPlayer.setTriggerClickSource(2);
      }

      // The null check must come first because the template type is read from the same getter, and
      // a null mode falls through to the event report.
      if(this.parent.videoView.videoPlayer.getRewardTemplateMode() != null && this.parent.videoView.videoPlayer.getRewardTemplateMode().getTemplateType() == 902) {
         MBridgeVideoView.onRewardTemplateClick(this.parent.videoView);
      } else {
         MBridgeVideoView.reportEvent(this.parent.videoView, "video_play_click");
      }

   }
}
