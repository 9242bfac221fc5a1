/*
 * On one click, closes the given NoticeDialog and then calls onBackPressed on MemberFormActivity,
 * in that order.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.NoticeDialog;

final class DismissAndBackListener implements View.OnClickListener {
	final MemberFormActivity owner;
	final NoticeDialog activeDialog;

	DismissAndBackListener(MemberFormActivity owner, NoticeDialog activeDialog) {
		this.owner = owner;
		this.activeDialog = activeDialog;
	}

	@Override
	public void onClick(View v) {
		activeDialog.dismiss();
		owner.onBackPressed();
	}
}
