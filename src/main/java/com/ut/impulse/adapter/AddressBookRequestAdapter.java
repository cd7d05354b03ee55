/*
 * Binds address-book contacts to invite rows. Each row shows the name (or the number when the name
 * is empty) and the number; its button builds a smsto intent prefilled with two string resources
 * joined by a space. The adapter reads the list given to its constructor directly, so the owner
 * must call the notify methods after changing that list.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.model.AddressBooksList;

import java.util.List;

/**
 * 请求加入: address-book contacts who are not registered yet (phonestatus 3), with the contact's
 * name and number. The row button opens the SMS app to that number with the app's invitation
 * text and link.
 */
public class AddressBookRequestAdapter extends RecyclerView.Adapter<AddressBookRequestAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held, not copied, so the item count and rows follow the caller's list.
     */
    private List<AddressBooksList> mDatas;

    public AddressBookRequestAdapter(Context context, List<AddressBooksList> mdata) {
        this.context = context;
        this.mDatas = mdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_addressbooks_request, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressBooksList contact = mDatas.get(position);
        // A contact without a name shows its number as the name.
        holder.mName.setText(TextUtils.isEmpty(contact.getName()) ? contact.getPhone() : contact.getName());
        holder.mPhone.setText(contact.getPhone());
        // A new listener is set on every bind, so a recycled row invites the contact bound now and
        // not the one it showed before.
        holder.mInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // smsto: addresses the message to this single number, and the sms_body extra
                // prefills the text in the SMS app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getPhone()));
                intent.putExtra("sms_body", context.getString(R.string.shareInfomation) + " " + context.getString(R.string.share_url));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mPhone;
        private Button mInvite;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_addressbook_request_name);
            mPhone = (TextView) itemView.findViewById(R.id.tv_addressbook_request_phone);
            mInvite = (Button) itemView.findViewById(R.id.bt_addressbook_request_invite);
        }
    }
}
