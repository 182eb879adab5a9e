/*
 * Dialog screen where the player enters a federation licence number and sends it to the server.
 * The arguments supply a category ID, which selects the federation and its logo, and an optional
 * current licence. The Done key and the validate button run the same check. A changed, non-empty
 * licence triggers a SETFEDERATIONSETTINGS request, and the splash stays up while it is pending.
 * The fragment registers for the parent's messages in onResume and unregisters in onStop; a
 * successful reply shows a confirmation and goes back.
 */
package com.seldalin.funbridge.screens.tournaments.federations;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetFederationSettings;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;

public class FederationTrnmtEnterLicence extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener
{
	private static final boolean ACTIVER_NOM = false;
	private static final boolean ACTIVER_PRENOM = false;

	private ImageView bg;  //NB: ImageView du fond (portrait ou paysage sur tablette)
	private EditText editNom, editPrenom, editLicence;

	private FEDERATION currentFederation;
	private long categoryID;

	/**
	 * The licence currently known for this federation, after formatting; an empty string means
	 * none. It is updated just before a change request, so validating the same input again goes
	 * back without sending another request.
	 */
	private String licenceNumber;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// splash on
		getParent().splashON();

		// options fédérations (11 = FFB par défaut)
		Bundle params = getArguments();
		// Category 11 is used when the argument is missing; the federation and its small icon are
		// derived from this ID.
		this.categoryID = params.getLong("categoryID", 11L);
		currentFederation = FEDERATION.parseFederationFromCategoryID(categoryID);

		// info licence
		licenceNumber = "";
		// An empty licence argument leaves licenceNumber empty, which keeps the field editable
		// below.
		if (params.containsKey("licence"))
		{
			String licence = params.getString("licence");
			if (licence!=null && !licence.equals(""))
				licenceNumber = formatterLicence(licence);
		}

		// init vue
		global = inflater.inflate(R.layout.points_experts_saisie_licence, container, false);
		bg = (ImageView) global.findViewById(R.id.pe_image_bg);
		//
		ImageView logoImage = (ImageView) global.findViewById(R.id.pe_carte_licence_logo);
		logoImage.setImageResource(currentFederation.getSmallIcon());

		// Le fond dépend de l'orientation
		updateBGdrawable();

		// The name and first-name fields are always hidden, and neither value is sent with the
		// request.
		editNom = (EditText) global.findViewById(R.id.pe_licence_saisie_nom);
		editNom.setVisibility(View.GONE);

		editPrenom = (EditText) global.findViewById(R.id.pe_licence_saisie_prenom);
		editPrenom.setVisibility(View.GONE);

		editLicence = (EditText) global.findViewById(R.id.pe_licence_saisie_numero_licence);

		// Licence FFB déjà renseignée : saisie bloquée
		if (categoryID == 11L && !this.licenceNumber.equals(""))
		{
			// For category 11 with a known licence, the field shows it read-only and no Done-key
			// listener is attached. The validate button still works and then sees an unchanged
			// licence.
			editLicence.setText(licenceNumber);
			editLicence.setEnabled(false);
			editLicence.setInputType(InputType.TYPE_NULL);
		}
		else
		{
			// Every other case stays editable, and only category 11 limits input to digits. Done
			// runs the same validation as the button and consumes the event; other actions are not
			// consumed.
			editLicence.setEnabled(true);
			if (categoryID == 11L)
				editLicence.setInputType(InputType.TYPE_CLASS_NUMBER);
			editLicence.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					log("onEditorAction => " + actionId);

					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						modifyLicenceNumberIfValid();
						return true;
					}
					return false;
				}
			});
		}
		// Reset Licence
		View resetLicenceBtn = global.findViewById(R.id.pe_licence_btn_resetLicence);
		// Visible uniquement en debug, avec une licence et un changement de serveur
		if (!"".equals(licenceNumber) && Utils.LOGD && CurrentSession.serverChange)
		{
			// The reset button appears only with a known licence, debug logging on and a server
			// change in the session. It sends an empty licence, which the reply handler reports as
			// a deletion.
			resetLicenceBtn.setVisibility(View.VISIBLE);
			resetLicenceBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					resetNumeroLicence();
				}
			});
		}
		else
			resetLicenceBtn.setVisibility(View.GONE);

		// Valider
		View valider = global.findViewById(R.id.pe_licence_btn_valider);
		valider.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				modifyLicenceNumberIfValid();
			}
		});

		// splash off
		getParent().splashOFF();

		return global;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		getParent().registerHandleListener(this);
	}

	@Override
	public void refreshParentState()
	{
		if (getParent() instanceof MenusActivity)
		{
			((MenusActivity) getParent()).setBackTextVisible(false);
			((MenusActivity) getParent()).setHamburgerVisible(true);
			((MenusActivity) getParent()).setBack(true);
			((MenusActivity) getParent()).setHamburgerBlack(true);
			((MenusActivity) getParent()).setHome(true);
			((MenusActivity) getParent()).set_currentTab(SCREEN.PE_SAISIE_LICENCE);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		getParent().unregisterHandleListener(this);
	}

	@Override
	public boolean onBackPressed()
	{
		fermerClavier();

		return super.onBackPressed();
	}

	@Override
	public void onHandle(Message msg)
	{
		// msg.what is used as an index into the enum values, so the sender must put the message's
		// ordinal there.
		INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
		switch (message)
		{
			case SET_FEDERATION_SETTINGS:
				// The splash is removed on any reply, including a null one or a failed result. A
				// failed result shows nothing and leaves the screen open.
				getParent().splashOFF();
				SetFederationSettings resp = (SetFederationSettings) msg.getData().getSerializable("RSP");
				String oldLicence = msg.getData().getString("licence");  //utiliser pour déterminer destination
				// An empty licence string in the message data gets the deleted message; a null or
				// non-empty one gets the saved message.
				if (resp != null)
				{
					log("SetFederationSetting (licence = " + oldLicence + ")   results:" + resp.result);

					// Succés
					if (resp.result)
					{
						// Suppression ou modification
						if (oldLicence != null && "".equals(oldLicence))
							getParent().info(getString(R.string.licenceDeleted));
						else
							getParent().info(getString(R.string.licenceSaved));

						// The keyboard is closed first, and the back navigation is posted to the
						// view's queue so it runs after this handler returns.
						fermerClavier();
						global.post(new Runnable()
						{
							@Override
							public void run()
							{
								getParent().onBackPressed();
							}
						});
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateBGdrawable();
	}

	private void updateBGdrawable()
	{
		// Only tablets swap the background image. It is chosen from the current orientation here
		// and again on every configuration change.
		if (isTablette())
		{
			int orientation = this.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
				bg.setImageResource(R.drawable.bg_pe_portrait);
			else
				bg.setImageResource(R.drawable.bg_pe_paysage);
		}
	}

	private void resetNumeroLicence()
	{
		String licenceBlank = "";
		requestSetFederationSettings(currentFederation, licenceBlank);
	}

	private void modifyLicenceNumberIfValid()
	{
		String nom = null, prenom = null;  //pas de saisie et donc pas de valeurs pour l'instant
		String licence = null;

		licence = editLicence.getText().toString();
		// An empty field shows a warning and sends nothing.
		if (licence.length() <= 0)
		{
			getParent().info(getString(R.string.Warning), getString(R.string.licenceEmpty));
			return;
		}
		licence = formatterLicence(licence);

		log("MODIFIER LICENCE => NOM : \"" + nom + "\"\tPRENOM : \"" + prenom + "\"\tLICENCE : \"" + licence + "\"");

		// Si elle ne change pas, retour vers arrière
		if (licence.equals(licenceNumber))
		{
			// An unchanged licence just closes the keyboard and goes back, with no server request.
			fermerClavier();
			global.post(new Runnable()
			{
				@Override
				public void run()
				{
					getParent().onBackPressed();
				}
			});
		}
		// Vérif
		else if (!verifierLicence(licence))
		{
			// The format error is shown as a popup; verifierLicence accepts any non-empty string.
			getParent().popup(getString(R.string.invalidFFBLicenseFormat));
			return;
		}
		// Déclenche changement
		else
		{
			// licenceNumber takes the new value before the request. Going back happens only when
			// the success reply reaches onHandle.
			licenceNumber = licence;
			requestSetFederationSettings( currentFederation, licence );
			// Puis retour après la réponse
		}
	}

	private void requestSetFederationSettings(FEDERATION fede, String licence )
	{
		getParent().splashON();
		Bundle requestParam = new Bundle();
		requestParam.putString("sessionId", CurrentSession.getSessionID());
		requestParam.putString("federation", fede.toString());
		requestParam.putString("licence", licence);
		// The reply is delivered to the parent's handler tagged SET_FEDERATION_SETTINGS, which is
		// the case onHandle matches. The federation is sent by its toString name.
		Communicator<SetFederationSettings> companion = new Communicator<SetFederationSettings>(false, requestParam,
				getParent().getHandler(), URL.Url.SETFEDERATIONSETTINGS, INTERNAL_MESSAGES.SET_FEDERATION_SETTINGS, getActivity(),
				new TypeReference<FbResponse<SetFederationSettings>>()
				{
				});
		companion.start();
	}


	private boolean verifierLicence(String licence)
	{
		// Seulement non vide
		return licence != null && !licence.isEmpty();
	}

	private void fermerClavier()
	{
		closeKeyboard(editLicence);
	}


	/**
	 * Aucun formatage pour l'instant
	 * @return la saisie telle quelle
	 */
	private String formatterLicence(String saisi)
	{
		String resultat = saisi;

		return resultat;
	}

}
