/*
 * Runs a two-step sequence on a container's edit text and content frame, driven by messages 1 and
 * 2 that are posted through the container's handler field. Message 1 clears multi-line text and
 * retries after 100 ms, then sets the frame's visibility and schedules message 2, which puts the
 * saved text back and drops the handler.
 */
package com.solnemex.client.widget.enter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class ContainerHandler extends Handler {
    final EnterLayoutAnimSupportContainer container;
    final int visibility;

    ContainerHandler(EnterLayoutAnimSupportContainer container, int visibility) {
        this.container = container;
        this.visibility = visibility;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Clearing the text and hiding the frame lets the next pass, 100 ms later, see a
                // single line. container.handler must be non-null here.
                if (this.container.editText.getLineCount() > 1) {
                    this.container.savedText = this.container.editText.getText();
                    this.container.editText.setText("");
                    this.container.contentFrame.setVisibility(View.GONE);
                    this.container.handler.sendEmptyMessageDelayed(1, 100);
                    return;
                }
                // When the edit text is empty, text saved by an earlier pass is left untouched, so
                // clearing the text above does not lose it.
                if (!TextUtils.isEmpty(this.container.editText.getText())) {
                    this.container.savedText = this.container.editText.getText();
                }
                this.container.contentFrame.setVisibility(this.visibility);
                this.container.handler.sendEmptyMessageDelayed(2, 100);
                return;
            case 2:
                this.container.editText.setText(this.container.savedText);
                this.container.savedText = null;
                // Nulling the handler ends the sequence. A new handler must be assigned before
                // message 1 is sent again.
                this.container.handler = null;
                return;
            default:
                return;
        }
    }
}
