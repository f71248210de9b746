/*
 * Customer-service chat built on the Meiqia conversation activity. After the base class sets up
 * the chat, onCreate sets the title and installs an XBChatAdapter that shares this screen's
 * controller. On a fresh start it posts the automatic message. Product cards are filled through
 * events: the controller answers on this screen's receiver id, the listener added in addListener
 * fills the card named in the event, and onDestroy removes every listener for that id.
 */
package com.garlerix.mizar.android.ui.activity.im;

import android.os.Bundle;
import android.text.TextUtils;

import com.garlerix.mizar.android.ui.adapter.im.XBChatAdapter;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.im.XbConversationController;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.model.TextMessage;

/**
 * 客服/营养师会话 (MQHelper.startMQActivity): the chat group's name as the title, the automatic
 * message ("auto_message") sent once the conversation is open, and product URLs shown as cards.
 */
public class XBConversationActivity extends MQConversationActivity {
    /**
     * Serves as the event channel shared by the controller, the listener and dispose, so all three
     * must use this same value.
     */
    private String receiverIDCard = toString();
    /**
     * Field initializers run before onCreate, so the controller already exists when the adapter is
     * built.
     */
    private XbConversationController controller = new XbConversationController(receiverIDCard);
    private XBChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupName = getIntent().getStringExtra("customizedGroupName");
        if (!TextUtils.isEmpty(groupName)) {
            mTitleTv.setText(groupName);
        }
        chatAdapter = new XBChatAdapter(this, mChatMessageList, mConversationListView, controller);
        // The inherited adapter field and the list view are both pointed at the new adapter, so
        // they refer to the same object.
        mChatMsgAdapter = chatAdapter;
        mConversationListView.setAdapter(chatAdapter);
        addListener();

        // Sent once, on a fresh start only: a restored screen already holds the message.
        final String autoMessage = getIntent().getStringExtra("auto_message");
        if (savedInstanceState == null && !TextUtils.isEmpty(autoMessage)) {
            // post defers the send until onCreate has returned and the view's message queue
            // reaches the task.
            mConversationListView.post(new Runnable() {
                @Override
                public void run() {
                    sendMessage(new TextMessage(autoMessage));
                }
            });
        }
    }

    private void addListener() {
        // The event carries the card that asked; the detail itself is in the controller's model.
        EventDispatcherUtils.addListener(receiverIDCard, "PRODUCT_DETAIL_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                ProductInfoVo productInfoVo = controller.getIModel().getProductDetail();
                if (productInfoVo == null || !(event instanceof DataEvent)) {
                    return;
                }
                try {
                    Object viewHolder = ((DataEvent<?>) event).getResultData();
                    // The event's payload must be a CardProductViewHolder, which is the card the
                    // product detail is written into.
                    chatAdapter.setProductDetail((XBChatAdapter.CardProductViewHolder) viewHolder, productInfoVo);
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes every listener registered under this screen's id, including the one added in
        // addListener.
        EventDispatcherUtils.dispose(receiverIDCard);
        super.onDestroy();
    }
}
