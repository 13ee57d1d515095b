/*
 * Shows a full-screen consent screen whose text links to three documents and lists the permissions
 * requested, and records acceptance through TelvaToUnityWrapper. onCreate first asks the wrapper
 * via isUserAgreement; if that returns true, it records acceptance and leaves without building the
 * screen. Otherwise setShow assembles one styled string with three clickable titles, each opened
 * through OpUtil, and wires up the confirm and exit buttons. On either path, accepting records the
 * value 1, calls the gotoGame hook and then finishes. Declining, or confirming the Back dialog,
 * ends the whole process with System.exit.
 */
package com.telvato.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvato.sdk.R;
import com.telvato.wrapper.TelvaToUnityWrapper;

public class UserAgreement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.i("Qin:UserAgreement", "onCreate start");
		super.onCreate(savedInstanceState);

		// When the wrapper reports true, acceptance is recorded and the activity finishes before
		// setContentView, so no layout or window flag is ever applied on this path. The return
		// stops the rest of onCreate from running after finish.
		if(TelvaToUnityWrapper.isUserAgreement(this)) {
			TelvaToUnityWrapper.UserAgreementAgree(this, 1);
			gotoGame();
			finish();
			return;
		}
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.user_agreement_dialog_layout);
		
		// setShow looks up views in the layout set just above, so it must run after
		// setContentView; before that, findViewById would find nothing.
		setShow();

		Log.i("Qin:UserAgreement", "onCreate end");

	}

	//调起浏览器
	public void OpUtil(String url){
		// This is an implicit VIEW intent. When no installed app can open the URL, the tap does
		// nothing and the screen stays.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	//捕捉返回事件按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only Back opens the quit dialog. super.onKeyDown is never called, and false is returned
		// for every key, Back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			new AlertDialog.Builder(UserAgreement.this).setTitle("退出").setMessage("确定要退出吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					UserAgreement.this.finish();
					// System.exit ends the whole process right after finish, not just this
					// activity.
					System.exit(0);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
		}
		
		return false;   
	}

	protected void gotoAgreement(){
		OpUtil("https://docs.publisher.example/title/agreement.html");
	}

	protected void gotoPrivacy(){
		OpUtil("https://docs.publisher.example/title/privacy.html");
	}

	protected void gotoSdk(){
		OpUtil("https://docs.publisher.example/title/sdk.html");
	}

	/**
	 * Empty here. Because it is protected, a subclass can override it. Both the auto-accept path
	 * in onCreate and the confirm button call it just before finish.
	 */
	protected void gotoGame() {
	}
	
	protected void setShow(){
		TextView labelTv = findViewById(R.id.textLabel);

		StringBuilder builder = new StringBuilder();
		builder.append("在使用我们的产品及/或服务前，请务必谨慎阅读并充分理解 ");
		
		// Each link's start and end come from builder.length() right before and after its append,
		// so the spans follow the text if the wording changes. Worked through: the lead-in
		// sentence is 28 chars, so the user-agreement title spans 28–34, the privacy title 36–42
		// and the SDK list 45–55.
		int spanxIndex = builder.length();
		builder.append("《用户协议》");
		int spanxIndexEnd = builder.length();
		builder.append(" 、");

		int spanyIndex = builder.length();
		builder.append("《隐私政策》");
		int spanyIndexEnd = builder.length();
		builder.append(" 和 ");
			
		int spanzIndex = builder.length();
		builder.append("《第三方SDK清单》");
		int spanzIndexEnd = builder.length();
		builder.append(" 的全部内容。同时，您应特别注意前述协议中约定我们的限制责任条款、免责条款、发生纠纷时适用的法律及管辖条款。如您已详细阅读，同意并接受全部条款后方可开始使用我们的产品及/或服务。");

		builder.append("\n\n");
		builder.append("为了确保您的游戏体验，我们会向您申请以下权限和信息。您可以选择同意或拒绝权限申请，如果拒绝，您将无法享受更好的游戏体验。申请获取的权限、信息及目的包括：\n ");

		
		
		// The same offset technique marks the three permission headings, which get bold spans
		// rather than click spans.
		int s1 = builder.length();
		builder.append("设备权限：");
		int s1e = builder.length();
		builder.append("识别设备，保护账号使用安全和保证游戏及运营商服务正常运行。\n ");

		int s2 = builder.length();
		builder.append("存储权限：");
		int s2e = builder.length();
		builder.append("读写游戏的相关文件缓存、数据及日志。\n ");
		
		int s3 = builder.length();
		builder.append("网络权限：");
		int s3e = builder.length();
		builder.append("保证游戏能够连接网络。");

		
		SpannableString textSpanStr = new SpannableString(builder);
		textSpanStr.setSpan(new StyleSpan(Typeface.BOLD), s1,s1e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textSpanStr.setSpan(new StyleSpan(Typeface.BOLD), s2,s2e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textSpanStr.setSpan(new StyleSpan(Typeface.BOLD), s3,s3e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ClickableSpan span1 = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				gotoAgreement();
			}

		};

		ClickableSpan span2 = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				gotoPrivacy();
			}

		};

		ClickableSpan span3 = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				gotoSdk();
			}

		};
		
		// EXCLUSIVE_EXCLUSIVE keeps text inserted exactly at either end out of the span. Here the
		// string is fixed once set, so each span covers exactly its bracketed title.
		textSpanStr.setSpan(span1, spanxIndex, spanxIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		textSpanStr.setSpan(span2, spanyIndex, spanyIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
		textSpanStr.setSpan(span3, spanzIndex, spanzIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Without LinkMovementMethod, the TextView does not pass taps to ClickableSpans, so the
		// three titles would open nothing.
		labelTv.setMovementMethod(LinkMovementMethod.getInstance()); //设置事件
		//内容
		labelTv.setText(textSpanStr);
		

		//按钮
		Button confirmButton = findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d("Qin:UserAgreementAgree:","用户协议"+true);
				// Records acceptance with the value 1, the same call and value as the auto-accept
				// path in onCreate.
				TelvaToUnityWrapper.UserAgreementAgree(UserAgreement.this, 1);
				gotoGame();
				UserAgreement.this.finish();
			}
		});

		Button exitButton = findViewById(R.id.exitButton);
		exitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Declining asks once more. The positive button exits the process. The negative
				// button, labelled as agreeing, has a null listener, so it only closes the dialog:
				// the screen stays up and no acceptance is recorded.
				new AlertDialog.Builder(UserAgreement.this).setTitle("提示").setMessage("不同意此协议，我们将无法为您提供服务，并将立刻退出游戏。")
				.setPositiveButton("不同意并退出", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i("Qin:UserAgreementAgree:","用户协议拒绝");
						UserAgreement.this.finish();
						System.exit(0);	//正常退出
					}
				}).setNegativeButton("同意", null).show();
			}
		});
		
	}

}
