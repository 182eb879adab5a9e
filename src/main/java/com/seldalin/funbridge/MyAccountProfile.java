/*
 * Lets the player view and edit their profile inside a dialog fragment, and sends each edit to the
 * server. onCreateView binds the views and listeners, and onResume fills them from CurrentSession
 * through updateProfile. Edits made through focus loss, the date picker, the country list or the
 * gender group each start an UpdateProfile thread, which copies every field into the session
 * profile and posts it with a Communicator. Server replies and picked photos come back through
 * onHandle, which is registered with the parent activity only between onResume and onPause, while
 * avatar changes go through a separate dialog built by showSetAvatar.
 */
package com.seldalin.funbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.Gender;
import common.INTERNAL_MESSAGES;
import common.MyAccountMyAccountChangeMail;
import common.MyAccountMyAccountChangePassword;
import common.MyAccountMyAccountChangePseudo;
import common.Response;
import common.URL;
import common.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.type.TypeReference;

import responses.SendEmailValidationLinkResponse;
import responses.SetPlayerAvatarResponse;
import responses.SetPlayerProfileResponse;

import webservices.PlayerInfo;
import webservices.PlayerProfile;

public class MyAccountProfile extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
	/**
	 * One shared medium-style formatter for the birthday text, used both when filling the view and
	 * after a date is picked.
	 */
	private static final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
	
	private RadioGroup gender;
	private RadioButton rbHomme;
	private RadioButton rbNothing;
	private RadioButton rbFemme;
	private TextView rbNothingText;
	private TextView rbMaleText;
	private TextView rbFemaleText;
	
	private EditText lastname;
	private EditText firstname;
	private EditText city;
	private EditText presentation;
	private TextView birthday;
	private TextView country;
	private ImageView flag;
	
	private ImageView avatar;
	private TextView avatarbonus;
	private TextView validateemail;
	/**
	 * Birthday in epoch milliseconds as kept by the profile; 0 means none is set and shows as an
	 * empty text. It is also the initial time handed to the date picker.
	 */
	private long lBirthday;
	/**
	 * Text fields whose loss of focus triggers check(), and which a tap on the page background
	 * unfocuses.
	 */
	private ArrayList<EditText> listToCheck = new ArrayList<EditText>();
	
	/**
	 * Current avatar dialog, kept so a new call can dismiss an open one and so its buttons can
	 * close it.
	 */
	private AlertDialog adSetAvatar = null;
	/**
	 * Last non-null parent activity, refreshed before use, so the background thread and the avatar
	 * actions have a handler and resources to work with.
	 */
	private FunBridgeActivity mContext = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		global = inflater.inflate(R.layout.myaccount_profile, container,false);
		
		// A tap on the page background hides the keyboard and clears focus from the text fields;
		// clearing focus fires their focus listeners, which compare and upload changes.
		global.findViewById(R.id.myaccount_profile_container).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				log("clic");
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(lastname.getWindowToken(),0);
				for (EditText et : MyAccountProfile.this.listToCheck) {
					if (et.hasFocus())
						et.clearFocus();
				}
			}
		});
		
		// Manage mail / password
		SharedPreferences sp = getActivity().getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
		// When both stored keys "tokenFacebook" and "userIdFacebook" are non-empty, the
		// change-mail button is hidden; otherwise it opens the change-mail dialog. The same test
		// governs the password button below.
		if (sp.getString("tokenFacebook", null) != null && sp.getString("tokenFacebook", null).length() > 0 &&
				sp.getString("userIdFacebook", null) != null && sp.getString("userIdFacebook", null).length() > 0 ) {
			global.findViewById(R.id.myaccount_profile_changemail).setVisibility(View.GONE);
		} else {
			global.findViewById(R.id.myaccount_profile_changemail).setVisibility(View.VISIBLE);
			global.findViewById(R.id.myaccount_profile_changemail).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogFragment df = new MyAccountMyAccountChangeMail();
					df.show(getChildFragmentManager(), "changemail");
				}
			});
		}
		
		if (sp.getString("tokenFacebook", null) != null && sp.getString("tokenFacebook", null).length() > 0 &&
				sp.getString("userIdFacebook", null) != null && sp.getString("userIdFacebook", null).length() > 0 ) {
			global.findViewById(R.id.myaccount_profile_changepassword).setVisibility(View.GONE);
		} else {
			global.findViewById(R.id.myaccount_profile_changepassword).setVisibility(View.VISIBLE);
			global.findViewById(R.id.myaccount_profile_changepassword).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogFragment df = new MyAccountMyAccountChangePassword();
					df.show(getChildFragmentManager(), "changepassword");
				}
			});
		}

		global.findViewById(R.id.myaccount_profile_changepseudo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Renaming is offered only while the session player info allows it; otherwise a
				// warning is shown instead.
				if (CurrentSession.getPlayerInfo().pseudoChange) {
					DialogFragment df = new MyAccountMyAccountChangePseudo();
					df.show(getChildFragmentManager(), "changepseudo");
				} else {
					getParent().info(getString(R.string.Warning), getString(R.string.pseudoModifNotAllowed));
				}
			}
		});
		
		lastname = (EditText) global.findViewById(R.id.myaccount_profile_lastname);
		listToCheck.add(lastname);
		firstname = (EditText) global.findViewById(R.id.myaccount_profile_firstname);
		listToCheck.add(firstname);
		gender = (RadioGroup) global.findViewById(R.id.myaccount_profile_switch_gender);
		rbHomme = (RadioButton) global.findViewById(R.id.myaccount_profile_switch_gender_male);
		rbNothing = (RadioButton) global.findViewById(R.id.myaccount_profile_switch_gender_nothing);
		rbFemme = (RadioButton) global.findViewById(R.id.myaccount_profile_switch_gender_female);
		rbNothingText = (TextView) global.findViewById(R.id.myaccount_profile_switch_gender_nothing_text);
		rbMaleText = (TextView) global.findViewById(R.id.myaccount_profile_switch_gender_male_text);
		rbFemaleText = (TextView) global.findViewById(R.id.myaccount_profile_switch_gender_female_text);
		
		birthday = (TextView) global.findViewById(R.id.myaccount_profile_birthday);
		birthday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DateDialogFragment ddf = new DateDialogFragment();
				ddf.setDateDialogFragmentListener(new DateDialogFragmentListener() {
					// lBirthday and the displayed text are updated before the upload starts,
					// because UpdateProfile reads lBirthday for the birthdate it sends.
					public void dateDialogFragmentDateSet(Calendar date) {
						lBirthday = date.getTimeInMillis();
						birthday.setText(df.format(new Date(date.getTimeInMillis())));
						new UpdateProfile().start();
					}
				});
				// With lBirthday at 0 the picker opens on the date of epoch zero in the device
				// time zone.
				ddf.setInitialTime(lBirthday);
			    ddf.show(getChildFragmentManager(), "datePicker");
			}
		});
		
		city = (EditText) global.findViewById(R.id.myaccount_profile_city);
		listToCheck.add(city);
		
		country = (TextView) global.findViewById(R.id.myaccount_profile_country);
		global.findViewById(R.id.myaccount_profile_country_edit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(getActivity()).
					setTitle(getString(R.string.Country)).	
					setItems(R.array.countries, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The list index becomes a country code, then a long name for display;
							// UpdateProfile turns that displayed name back into a short code, so
							// the text in this view is the only record of the choice.
							country.setText(Utils.getLongCountryName(Utils.getCountryCodeFromIndex(which, getResources()), getResources()));
							new UpdateProfile().start();
						}
					}). 
					setNeutralButton(getString(R.string.Close), null).
					setCancelable(true).
					show();
			}
		});
		flag = (ImageView) global.findViewById(R.id.myaccount_profile_country_image);
		
		presentation = (EditText) global.findViewById(R.id.myaccount_profile_presentation);
		listToCheck.add(presentation);
		
		avatar = (ImageView) global.findViewById(R.id.myaccount_profile_avatar);
		
		// Loss of focus on any of these fields compares all four of them with the session profile.
		for (EditText et : MyAccountProfile.this.listToCheck) {
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus)
						MyAccountProfile.this.check();
				}
			});
		}
		
		global.findViewById(R.id.myaccount_profile_changeavatar).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSetAvatar(null, null);
			}
		});
		
		mContext = getParent();
		
		validateemail = (TextView) global.findViewById(R.id.myaccount_profile_validateemail);
		
		avatarbonus = (TextView) global.findViewById(R.id.myaccount_profile_avatarbonus);
		// The avatar bonus is advertised as 10 deals; updateProfile decides whether the line is
		// shown.
		avatarbonus.setText(getString(R.string.bonusDealsNum, "10"));
		
		global.findViewById(R.id.myaccount_profile_viewmyaccount).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ViewMyAccount.class);
				startActivityForResult(intent, 42);
			}
		});
		
		return global;
    }
	
	public void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so server replies reach onHandle only while
		// the fragment is resumed.
		getParent().registerHandleListener(this);
		updateProfile();
		
		// Attached after updateProfile so that checking the saved gender on the first resume does
		// not start an upload.
		gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getId() == gender.getId()) {
					new UpdateProfile().start();
				}
			}
		});
	}
	
	public void onPause() {
		super.onPause();
		if (getParent() != null) {
			mContext = getParent();
		}
		// Fields still holding unsent edits are compared and uploaded before the listener is
		// unregistered, so the reply to that upload is not handled here.
		check();
		getParent().unregisterHandleListener(this);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(lastname.getWindowToken(),0);
	}
	
	/**
	 * Each field that differs from the session profile starts its own UpdateProfile, and each one
	 * sends the whole profile; two changed fields mean two uploads with the same content.
	 */
	private void check() {
		PlayerProfile pp = CurrentSession.getPlayerProfile();
		
		if (!isEgal(lastname, pp.lastName)) {
			new UpdateProfile().start();
		}
		if (!isEgal(city, pp.town)) {
			new UpdateProfile().start();
		}
		if (!isEgal(firstname, pp.firstName)) {
			new UpdateProfile().start();
		}
		if (!isEgal(presentation, pp.description)) {
			new UpdateProfile().start();
		}
	}
	
	/**
	 * Returns null when the text is null or reading it throws.
	 */
	private String getStringFromTextView(TextView editText) {
	    String value=null;
	    
		try{
			if (editText.getText() != null) {
				value=editText.getText().toString();
			}
		}catch(Exception e){e.printStackTrace();}
	     
	     return value;
	}
	
	/**
	 * Returns true when reading or comparing throws. A null profile value is compared as an
	 * empty string.
	 */
	private boolean isEgal(EditText et, String value) {
		boolean ret = true;
		try {
			// Exact, case-sensitive match: "Paris" against "paris" counts as changed.
			if (et.getText().toString().compareTo(value == null ? "" : value) == 0) {
				ret = true;
			} else {
				ret = false;
			}
		} catch (Exception e) {}
		return ret;
	}
	
	private void updateProfile() {
		PlayerProfile pp = CurrentSession.getPlayerProfile();
		// Without a session profile the fields are left as they are, but the bonus hints and email
		// state below are still updated from the player info.
		if (pp != null) {
			lastname.setText(pp.lastName);
			firstname.setText(pp.firstName);
			
			int rLeft, rCenter, rRight;
			int cLeft, cCenter, cRight;
			
			// The stored sex is a Gender ordinal; a value outside its range throws here. Male sits
			// left, the empty choice center and female right: the chosen one gets the active
			// drawable and white text, the others the inactive drawable and stroke colour, and the
			// empty choice is visible only while no gender is set.
			switch (Gender.values()[pp.sex]) {
			case FEMALE:
				rbNothingText.setVisibility(View.GONE);
				rbNothing.setVisibility(View.GONE);
				gender.check(R.id.myaccount_profile_switch_gender_female);
				rLeft = R.drawable.rect_training_inactif;
				rCenter = R.drawable.rect_training_inactif;
				rRight = R.drawable.rect_training_actif;
				cLeft = getResources().getColor(R.color.FunBridgeJauneStroke);
				cCenter = getResources().getColor(R.color.FunBridgeJauneStroke);
				cRight = getResources().getColor(R.color.White);
				rbFemaleText.setText(getString(R.string.gender_female_label) + " " + getString(R.string.FBcheck));
				rbMaleText.setText(getString(R.string.gender_male_label));
				break;
			case MALE:
				rbNothingText.setVisibility(View.GONE);
				rbNothing.setVisibility(View.GONE);
				gender.check(R.id.myaccount_profile_switch_gender_male);
				rLeft = R.drawable.rect_training_actif;
				rCenter = R.drawable.rect_training_inactif;
				rRight = R.drawable.rect_training_inactif;
				cLeft = getResources().getColor(R.color.White);
				cCenter = getResources().getColor(R.color.FunBridgeJauneStroke);
				cRight = getResources().getColor(R.color.FunBridgeJauneStroke);
				rbFemaleText.setText(getString(R.string.gender_female_label));
				rbMaleText.setText(getString(R.string.gender_male_label) + " " + getString(R.string.FBcheck));
				break;
			case UNKNOWN:
			default:
				rbNothingText.setVisibility(View.VISIBLE);
				rbNothing.setVisibility(View.VISIBLE);
				gender.check(R.id.myaccount_profile_switch_gender_nothing);
				rLeft = R.drawable.rect_training_inactif;
				rCenter = R.drawable.rect_training_actif;
				rRight = R.drawable.rect_training_inactif;
				cLeft = getResources().getColor(R.color.FunBridgeJauneStroke);
				cCenter = getResources().getColor(R.color.White);
				cRight = getResources().getColor(R.color.FunBridgeJauneStroke);
				break;
			}

			rbNothing.setBackgroundResource(rCenter);
			rbHomme.setBackgroundResource(rLeft);
			rbFemme.setBackgroundResource(rRight);
			
			rbNothingText.setTextColor(cCenter);
			rbMaleText.setTextColor(cLeft);
			rbFemaleText.setTextColor(cRight);
			
			lBirthday = pp.birthdate;
			// Zero leaves the birthday text blank instead of formatting epoch zero.
			if (lBirthday != 0) {
				birthday.setText(df.format(new Date(lBirthday)));
			} else {
				birthday.setText("");
			}
			
			city.setText(pp.town);
			country.setText(Utils.getLongCountryName(pp.countryCode, getResources()));
			presentation.setText(pp.description);
			CacheAvatar.loadBitmap(getActivity(), CurrentSession.getPlayerInfo().playerID, avatar, CurrentSession.getPlayerProfile().avatarPresent);
			CacheDrapeau.loadBitmap(getActivity(), pp.countryCode, flag);
		}
		
		PlayerInfo pi = CurrentSession.getPlayerInfo();
		if (pi != null) {
			// Bonus credit flag bits: 4 town, 8 birthdate, 128 first name, 256 last name
			setHint(pi.bonusCreditFlag, 4, city, "5");
			setHint(pi.bonusCreditFlag, 8, birthday, "5");
			setHint(pi.bonusCreditFlag, 128, firstname, "5");
			setHint(pi.bonusCreditFlag, 256, lastname, "5");
			
			// The avatar bonus line hides only when bit 2 is set and the player has an avatar;
			// either one alone leaves it shown.
			if (hasBonus(pi.bonusCreditFlag, 2) && pi.avatar) {
				avatarbonus.setVisibility(View.GONE);
			} else {
				avatarbonus.setVisibility(View.VISIBLE);
			}
			
			if (pi.mailValid) {
				validateemail.setVisibility(View.GONE);
			} else {
				validateemail.setVisibility(View.VISIBLE);
				
				final int messageId;
				// Bit 0x40 set means the email bonus is already granted: with a flag of 64 the
				// plain prompt and the confirmation message are used, otherwise the prompt
				// advertises 50 deals and the bonus message is used.
				if ((pi.bonusCreditFlag & 0x40) != 64) {
					validateemail.setText(getString(R.string.validateyouremail) + " (" + getString(R.string.bonusDealsNum, "50") + ")");
					messageId = R.string.sendEmailBonus;
				} else {
					validateemail.setText(getString(R.string.validateyouremail));
					messageId = R.string.validationemailconfirmation;
				}
				
				validateemail.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("unchecked")
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle(getString(R.string.Information));
						// The chosen message is formatted with the player's current mail address.
						builder.setMessage(getString(messageId, CurrentSession.getPlayerInfo().mail));
						builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Bundle data = new Bundle();
								data.putString("sessionId", CurrentSession.getSessionID());
								// The reply arrives as SEND_EMAIL_VALIDATION_LINK, where onHandle
								// hides the prompt and shows a confirmation.
								new Communicator<SendEmailValidationLinkResponse>(true, data, getParent().getHandler(), URL.Url.SENDEMAILVALIDATIONLINK,
										INTERNAL_MESSAGES.SEND_EMAIL_VALIDATION_LINK, getActivity(),
										new TypeReference<Response<SendEmailValidationLinkResponse>>(){}).start();
							}
						});
						builder.setNegativeButton(R.string.Cancel, null);
						AlertDialog dialog = builder.create();
						dialog.show();
					}
				});	
			}
		}
	}
	
	/**
	 * Shows the bonus hint only when the bonus bit is not yet set and the field is empty; any
	 * other case clears the hint.
	 */
	private void setHint(int bonus, int mask, TextView editText, String string) {
		if (!hasBonus(bonus,mask) && editText.getText().length() == 0) {
			editText.setHint(getString(R.string.bonusDealsNum, string));
		} else {
			editText.setHint("");
		}
	}
	
	private boolean hasBonus(int bonus, int mask) {
		// True only when every bit of the mask is set in the flag; flag 12 with mask 8 gives 8, so
		// true, and with mask 2 gives 0, so false.
		return ((bonus & mask) == mask);
	}
	
	
	/**
	 * Set avatar
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void showSetAvatar(final Bitmap bmp, final String imageString) {
		// Called with nulls from the change-avatar button, showing the cached avatar without a
		// save button, and with a bitmap and its string from the INTERNAL_PHOTO message, adding a
		// save button for that preview. An open dialog is dismissed first so only one is shown.
		if (adSetAvatar != null && adSetAvatar.isShowing())
			adSetAvatar.dismiss();
		
		if (getParent() != null) {
			mContext = getParent();
		}
		
		AlertDialog.Builder bSetAvatar = new AlertDialog.Builder(getActivity());
		View changeAvatarGlobal = getLayoutInflater(getArguments()).inflate(R.layout.change_avatar,null,false);
		bSetAvatar.setView(changeAvatarGlobal);
		
		changeAvatarGlobal.findViewById(R.id.change_avatar_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button listeners read adSetAvatar when clicked, which is after it is
				// assigned at the end of this method.
				adSetAvatar.dismiss();
			}
		});
		
		final ImageView adAvatar = (ImageView) changeAvatarGlobal.findViewById(R.id.change_avatar_avatar);
		
		// Without a camera feature the camera button is hidden.
		if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			changeAvatarGlobal.findViewById(R.id.change_avatar_fromcamera).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getParent().takePicture();
					adSetAvatar.dismiss();
				}
			});
		} else {
			changeAvatarGlobal.findViewById(R.id.change_avatar_fromcamera).setVisibility(View.GONE);
		}
				
		changeAvatarGlobal.findViewById(R.id.change_avatar_fromgallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentImage = new Intent(Intent.ACTION_GET_CONTENT);
				intentImage.setType("image/*");
				mContext.startActivityForResult(intentImage, 18);
				adSetAvatar.dismiss();
			}
		});
		
		// Erase is offered only when the profile says an avatar exists; it clears the local cache
		// and sends a null image to the server.
		if (CurrentSession.getPlayerProfile().avatarPresent) {
			changeAvatarGlobal.findViewById(R.id.change_avatar_erase).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CacheAvatar.eraseAvatar(mContext, CurrentSession.getPlayerInfo().playerID);
					Bundle data = new Bundle();
					data.putString("sessionId", CurrentSession.getSessionID());
					data.putString("imageData", null);
					new Communicator<SetPlayerAvatarResponse>(false,data, mContext.getHandler(), URL.Url.SETPLAYERAVATAR,
							INTERNAL_MESSAGES.SET_PLAYER_AVATAR, mContext, new TypeReference<Response<SetPlayerAvatarResponse>>(){}).start();
					adSetAvatar.dismiss();
				}
			});
		} else {
			changeAvatarGlobal.findViewById(R.id.change_avatar_erase).setVisibility(View.GONE);
		}
		
		if (bmp == null) {
			CacheAvatar.loadBitmap(mContext, CurrentSession.getPlayerInfo().playerID, adAvatar, true);
		} else {
			adAvatar.setImageBitmap(bmp);
			changeAvatarGlobal.findViewById(R.id.change_avatar_save).setVisibility(View.VISIBLE);
			changeAvatarGlobal.findViewById(R.id.change_avatar_save).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The splash stays on until the SET_PLAYER_AVATAR reply reaches onHandle,
					// which also reloads the avatar; the bitmap is cached locally before the
					// upload.
					mContext.splashON();
					CacheAvatar.saveBitmap(mContext, CurrentSession.getPlayerInfo().playerID, bmp);
					Bundle data = new Bundle();
					data.putString("sessionId", CurrentSession.getSessionID());
					data.putString("imageData", imageString);
					new Communicator<SetPlayerAvatarResponse>(false,data, mContext.getHandler(), URL.Url.SETPLAYERAVATAR,
							INTERNAL_MESSAGES.SET_PLAYER_AVATAR, mContext, new TypeReference<Response<SetPlayerAvatarResponse>>(){}).start();
					
					adSetAvatar.dismiss();
				}
			});
		}
		
		adSetAvatar = bSetAvatar.create();
		// Neither the back key nor an outside tap closes the dialog; only its buttons do.
		adSetAvatar.setCancelable(false);
		adSetAvatar.setCanceledOnTouchOutside(false);
		adSetAvatar.requestWindowFeature(Window.FEATURE_NO_TITLE);
		adSetAvatar.show();
	}	

	@Override
	public void onHandle(Message msg) {
		// msg.what must be an INTERNAL_MESSAGES ordinal, or this lookup throws.
		INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
		switch (message) {
		case SET_PLAYER_PROFILE:
			// The profile upload has answered; the views are refilled from the session profile.
			updateProfile();
			break;
			
		case INTERNAL_PHOTO:
			// A picked photo arrives as a string under "data" and a Bitmap under "response", and
			// reopens the avatar dialog with a preview and save button.
			String imageString = msg.getData().getString("data");
			log(imageString);
			Bitmap bmp = (Bitmap) msg.getData().getParcelable("response");
			showSetAvatar(bmp, imageString);
			break;
		case SET_PLAYER_AVATAR:
			getParent().splashOFF();
			CacheAvatar.loadBitmap(getActivity(), CurrentSession.getPlayerInfo().playerID, avatar, CurrentSession.getPlayerProfile().avatarPresent);
			break;
		case SEND_EMAIL_VALIDATION_LINK:
			validateemail.setVisibility(View.GONE);
			getParent().info(getString(R.string.Information), getString(R.string.validationEmailSent));
			break;
        default:
        	break;
        }
	}
	
	
	/**
	 * Builds the upload off the UI thread: it writes every field into the session's PlayerProfile
	 * object itself, so the session holds the edited values before the server answers, then posts
	 * it; the reply comes back as SET_PLAYER_PROFILE.
	 */
	private class UpdateProfile extends Thread  {
		
		@SuppressWarnings("unchecked")
		@Override
		public void run() {	
			if (getParent() != null) {
				mContext = getParent();
			}
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			PlayerProfile pp = CurrentSession.getPlayerProfile();
			pp.lastName = getStringFromTextView(lastname);
			pp.firstName = getStringFromTextView(firstname);
			pp.description = getStringFromTextView(presentation);
			pp.town = getStringFromTextView(city);
			final int sex;
			// Any id other than male or female, including no button checked, maps to UNKNOWN.
			switch (gender.getCheckedRadioButtonId()) {
			case R.id.myaccount_profile_switch_gender_male:
				sex = Gender.MALE.ordinal();
				break;
			case R.id.myaccount_profile_switch_gender_female:
				sex = Gender.FEMALE.ordinal();
				break;
			default:
				sex = Gender.UNKNOWN.ordinal();
				break;
			}
			pp.sex = sex;
			pp.birthdate = lBirthday;
			// The displayed long country name is mapped back to its short code using the parent's
			// resources.
			pp.countryCode = Utils.getShortCountryName(getStringFromTextView(country), mContext.getResources());
			data.putSerializable("profile", pp);
			
			new Communicator<SetPlayerProfileResponse>(true, data, mContext.getHandler(), URL.Url.SETPLAYERPROFILE,
					INTERNAL_MESSAGES.SET_PLAYER_PROFILE, 
					mContext,
					new TypeReference<Response<SetPlayerProfileResponse>>(){}).start();
		}
	}
	
	public interface DateDialogFragmentListener {
		void dateDialogFragmentDateSet(Calendar date);
	}
	
	/**
	 * sListener and time are static, so every instance shares the listener and initial time set
	 * last; both must be set before show.
	 */
	public static class DateDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	
		static DateDialogFragmentListener sListener;
		private static long time;
		
		public void setDateDialogFragmentListener(DateDialogFragmentListener listener) {
			sListener = listener;
		}
		
		public void setInitialTime(long initial) {
			time = initial;
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			
			// Start the picker on the stored initial time
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(time);
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}
		
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Pass the chosen date to the listener
			
			Calendar newDate = Calendar.getInstance();
			// Only the date fields are set; the time of day stays at the current clock time, so
			// the stored birthday carries it.
			newDate.set(year, month, day);
			
			// The listener is the one set last through setDateDialogFragmentListener.
			sListener.dateDialogFragmentDateSet(newDate);
		}
	
	}
	
}
