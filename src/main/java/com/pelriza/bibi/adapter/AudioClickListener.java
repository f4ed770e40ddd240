/*
 * Starts a voice message's download and playback on click, handing an adapter AudioDownloadTask
 * the message's full address, a local file name and the row's icon animation.
 */
package com.pelriza.bibi.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.pelriza.bibi.entity.PrivateMsgInfo;

class AudioClickListener implements View.OnClickListener {
    private final AnimationDrawable animation;
    private final PrivateMsgInfo message;
    final ChatAdapter adapter;

    AudioClickListener(ChatAdapter adapter, AnimationDrawable animation, PrivateMsgInfo message) {
        this.adapter = adapter;
        this.animation = animation;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The file name is the text after the last slash, so "v/a.amr" gives "a.amr"; with no
        // slash, lastIndexOf gives -1 and the whole content is used.
        adapter.new AudioDownloadTask(this.animation)
                .execute(System.getProperty("bibi.voice.url", "http://api.voice-service.example/") + this.message.content, this.message.content.substring(this.message.content.lastIndexOf("/") + 1));
    }
}
