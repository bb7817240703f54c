/*
 * Maps drawable resource names to the integer IDs that Android resource lookups accept, with one
 * public static int per drawable, so callers can name a drawable by field instead of by a raw
 * number. Nothing here is computed and no state is shared beyond these fields. A caller reads a
 * field and passes its value to a drawable lookup. Because the fields are not final, javac cannot
 * inline them as compile-time constants, so every use reads the field's current value at run time.
 */
package com.google.android.material;

/**
 * The class is final and has a private constructor, so it can be neither subclassed nor
 * instantiated. It serves only as a namespace for the static fields below.
 */
public final class R$drawable {
	/**
	 * Declaration order is unrelated to value order. This field holds 2131231579, while
	 * mtrl_ic_arrow_drop_down, declared much further down, holds 2131231578. Look IDs up by field
	 * name; never infer one from its position or from a neighbour's value.
	 */
	public static int mtrl_ic_arrow_drop_up = 2131231579;
	/**
	 * Values ascend with the alphabetical order of the names. For example,
	 * abc_item_background_holo_dark is 2131230804 and this light variant is 2131230805, one
	 * higher, because "dark" sorts before "light".
	 */
	public static int abc_item_background_holo_light = 2131230805;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231071;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230826;
	public static int abc_ic_clear_material = 2131230793;
	public static int notification_icon_background = 2131231613;
	public static int tooltip_frame_light = 2131231657;
	public static int abc_list_selector_holo_dark = 2131230816;
	public static int material_ic_clear_black_24dp = 2131231296;
	/**
	 * All fields whose names start with abc_ hold values between 2131230770
	 * (abc_ab_share_pack_mtrl_alpha) and 2131230848 (abc_vector_test). So a value outside that
	 * span never belongs to an abc_ field of this class.
	 */
	public static int abc_btn_colored_material = 2131230777;
	public static int mtrl_bottomsheet_drag_handle = 2131231565;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231574;
	public static int material_ic_edit_black_24dp = 2131231297;
	public static int avd_show_password = 2131230904;
	public static int abc_ic_search_api_material = 2131230802;
	public static int abc_seekbar_track_material = 2131230830;
	/**
	 * The m3_ fields span 2131231283 to 2131231293, again in name order. m3_avd_hide_password is
	 * 2131231283, this show variant is 2131231284, and m3_bottom_sheet_drag_handle follows at
	 * 2131231285.
	 */
	public static int m3_avd_show_password = 2131231284;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
	public static int m3_bottom_sheet_drag_handle = 2131231285;
	public static int abc_cab_background_top_material = 2131230786;
	public static int abc_text_cursor_material = 2131230839;
	public static int abc_scrubber_track_mtrl_alpha = 2131230827;
	public static int abc_list_longpressed_holo = 2131230809;
	public static int abc_popup_background_mtrl_mult = 2131230819;
	public static int btn_checkbox_unchecked_mtrl = 2131231072;
	/**
	 * The mtrl_checkbox_button group follows the same name ordering. mtrl_checkbox_button is
	 * 2131231566, this field is 2131231567, and the _icon entries start at 2131231568. Each
	 * checkbox state or transition has its own ID rather than one ID combined with a state flag.
	 */
	public static int mtrl_checkbox_button_checked_unchecked = 2131231567;
	public static int tooltip_frame_dark = 2131231656;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231300;
	public static int ic_keyboard_black_24dp = 2131231269;
	public static int ic_arrow_back_black_24 = 2131231259;
	public static int abc_text_select_handle_middle_mtrl = 2131230841;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230792;
	public static int abc_spinner_mtrl_am_alpha = 2131230831;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230801;
	public static int abc_switch_thumb_material = 2131230835;
	public static int navigation_empty_icon = 2131231604;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
	public static int mtrl_tabs_default_indicator = 2131231601;
	public static int mtrl_navigation_bar_item_background = 2131231586;
	public static int mtrl_popupmenu_background_overlay = 2131231588;
	public static int design_password_eye = 2131231145;
	public static int m3_password_eye = 2131231286;
	public static int m3_popupmenu_background_overlay = 2131231287;
	public static int mtrl_checkbox_button = 2131231566;
	public static int mtrl_dialog_background = 2131231576;
	public static int abc_textfield_search_material = 2131230847;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231573;
	public static int abc_item_background_holo_dark = 2131230804;
	/**
	 * Suffixes that look like frame numbers are only part of the name.
	 * abc_btn_radio_to_on_mtrl_000 is 2131230781 and _015 is 2131230782, consecutive values even
	 * though the suffixes differ by fifteen.
	 */
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230781;
	public static int abc_btn_default_mtrl_shape = 2131230778;
	public static int abc_text_select_handle_left_mtrl = 2131230840;
	public static int abc_seekbar_tick_mark_material = 2131230829;
	public static int m3_tabs_background = 2131231290;
	public static int ic_clear_black_24 = 2131231266;
	public static int abc_ic_menu_overflow_material = 2131230798;
	public static int abc_list_pressed_holo_light = 2131230811;
	public static int abc_dialog_material_background = 2131230789;
	public static int abc_textfield_default_mtrl_alpha = 2131230844;
	/**
	 * In the same way, abc_btn_switch_to_on_mtrl_00001 is 2131230783 and _00012 is 2131230784. No
	 * arithmetic on the suffix yields the ID.
	 */
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
	public static int mtrl_checkbox_button_icon = 2131231568;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230846;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
	public static int material_ic_menu_arrow_down_black_24dp = 2131231302;
	public static int material_ic_calendar_black_24dp = 2131231295;
	public static int abc_ic_ab_back_material = 2131230791;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231571;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
	public static int abc_edit_text_material = 2131230790;
	public static int m3_selection_control_ripple = 2131231289;
	public static int btn_radio_off_to_on_mtrl_animation = 2131231075;
	public static int design_snackbar_background = 2131231146;
	public static int abc_list_focused_holo = 2131230808;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230782;
	public static int abc_list_pressed_holo_dark = 2131230810;
	public static int abc_list_divider_mtrl_alpha = 2131230807;
	public static int ic_mtrl_checked_circle = 2131231276;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231073;
	public static int abc_btn_radio_material = 2131230779;
	public static int abc_vector_test = 2131230848;
	public static int abc_cab_background_internal_bg = 2131230785;
	public static int btn_radio_on_mtrl = 2131231076;
	public static int abc_ic_go_search_api_material = 2131230795;
	public static int btn_checkbox_checked_mtrl = 2131231070;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231301;
	public static int mtrl_popupmenu_background = 2131231587;
	public static int mtrl_checkbox_button_unchecked_checked = 2131231575;
	public static int design_ic_visibility = 2131231143;
	/**
	 * The mtrl_switch_ fields run from 2131231589 (mtrl_switch_thumb) to 2131231600
	 * (mtrl_switch_track_decoration). Thumb states such as checked, pressed and unchecked each
	 * have a separate field.
	 */
	public static int mtrl_switch_track = 2131231599;
	public static int mtrl_switch_thumb_pressed = 2131231593;
	public static int abc_list_selector_holo_light = 2131230817;
	public static int abc_btn_check_material_anim = 2131230774;
	public static int abc_control_background_material = 2131230788;
	public static int mtrl_ic_cancel = 2131231580;
	public static int mtrl_switch_thumb_unchecked_checked = 2131231597;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
	public static int m3_radiobutton_ripple = 2131231288;
	public static int notify_panel_notification_icon_bg = 2131231620;
	public static int abc_seekbar_thumb_material = 2131230828;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131231598;
	public static int mtrl_switch_thumb_unchecked = 2131231596;
	public static int abc_tab_indicator_mtrl_alpha = 2131230838;
	public static int notification_template_icon_bg = 2131231615;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231298;
	public static int m3_tabs_line_indicator = 2131231291;
	/**
	 * The four abc_list_selector_ background and disabled variants hold 2131230812 through
	 * 2131230815 in name order: background_transition dark and light, then disabled dark and
	 * light. abc_list_selector_holo_dark and _holo_light follow at 2131230816 and 2131230817.
	 */
	public static int abc_list_selector_disabled_holo_dark = 2131230814;
	public static int abc_list_selector_background_transition_holo_light = 2131230813;
	public static int test_level_drawable = 2131231654;
	public static int ic_m3_chip_close = 2131231274;
	public static int mtrl_dropdown_arrow = 2131231577;
	public static int ic_call_answer_low = 2131231261;
	public static int ic_call_decline_low = 2131231265;
	public static int notification_action_background = 2131231606;
	public static int abc_btn_check_material = 2131230773;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230845;
	public static int indeterminate_static = 2131231281;
	public static int m3_tabs_transparent_background = 2131231293;
	public static int avd_hide_password = 2131230903;
	public static int notification_bg_normal_pressed = 2131231612;
	public static int abc_spinner_textfield_background_material = 2131230832;
	public static int mtrl_switch_track_decoration = 2131231600;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231569;
	public static int abc_ratingbar_small_material = 2131230822;
	public static int mtrl_switch_thumb = 2131231589;
	public static int abc_cab_background_top_mtrl_alpha = 2131230787;
	public static int mtrl_ic_checkbox_unchecked = 2131231583;
	public static int notification_tile_bg = 2131231617;
	public static int abc_ratingbar_indicator_material = 2131230820;
	public static int ic_call_decline = 2131231264;
	public static int btn_radio_off_mtrl = 2131231074;
	public static int mtrl_ic_indeterminate = 2131231585;
	/**
	 * The notification_bg family sorts as bg, bg_low, bg_low_normal, bg_low_pressed, bg_normal and
	 * bg_normal_pressed, giving 2131231607 through 2131231612. This base field is therefore the
	 * lowest of the six.
	 */
	public static int notification_bg = 2131231607;
	public static int abc_textfield_activated_mtrl_alpha = 2131230843;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230797;
	public static int btn_radio_on_to_off_mtrl_animation = 2131231077;
	/**
	 * The design_ fields hold 2131231142 through 2131231146: fab background, the two visibility
	 * icons, password eye and snackbar background. They are scattered through the declarations but
	 * contiguous in value.
	 */
	public static int design_fab_background = 2131231142;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
	public static int abc_ratingbar_material = 2131230821;
	public static int ic_search_black_24 = 2131231280;
	public static int notification_bg_low_pressed = 2131231610;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230776;
	public static int abc_switch_track_mtrl_alpha = 2131230836;
	/**
	 * Because these fields are plain static ints and not final, any assignment to one changes what
	 * every later reader gets. Nothing in the class guards or restores the original values.
	 */
	public static int notification_bg_normal = 2131231611;
	public static int ic_m3_chip_checked_circle = 2131231273;
	public static int notification_bg_low = 2131231608;
	public static int mtrl_ic_checkbox_checked = 2131231582;
	public static int abc_star_half_black_48dp = 2131230834;
	public static int mtrl_switch_thumb_checked_pressed = 2131231591;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230823;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231570;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231572;
	public static int mtrl_ic_error = 2131231584;
	public static int mtrl_switch_thumb_pressed_checked = 2131231594;
	public static int mtrl_ic_arrow_drop_down = 2131231578;
	public static int material_cursor_drawable = 2131231294;
	public static int mtrl_switch_thumb_checked = 2131231590;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131231595;
	public static int abc_ic_voice_search_api_material = 2131230803;
	public static int abc_list_divider_material = 2131230806;
	public static int ic_clock_black_24dp = 2131231267;
	public static int abc_tab_indicator_material = 2131230837;
	public static int mtrl_switch_thumb_checked_unchecked = 2131231592;
	public static int abc_btn_check_to_on_mtrl_000 = 2131230775;
	public static int abc_list_selector_background_transition_holo_dark = 2131230812;
	public static int abc_list_selector_disabled_holo_light = 2131230815;
	public static int m3_avd_hide_password = 2131231283;
	/**
	 * The ic_call_ fields hold 2131231260 through 2131231265: answer, answer_low, answer_video,
	 * answer_video_low, decline and decline_low. The "low" and "video" variants are separate
	 * drawables with their own IDs.
	 */
	public static int ic_call_answer_video_low = 2131231263;
	public static int ic_call_answer = 2131231260;
	public static int notification_template_icon_low_bg = 2131231616;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231299;
	public static int abc_btn_borderless_material = 2131230772;
	public static int m3_tabs_rounded_line_indicator = 2131231292;
	public static int ic_call_answer_video = 2131231262;
	public static int notification_oversize_large_icon_bg = 2131231614;
	public static int abc_ab_share_pack_mtrl_alpha = 2131230770;
	public static int abc_action_bar_item_background_material = 2131230771;
	public static int abc_btn_radio_material_anim = 2131230780;
	public static int abc_star_black_48dp = 2131230833;
	public static int abc_text_select_handle_right_mtrl = 2131230842;
	public static int design_ic_visibility_off = 2131231144;
	/**
	 * The ic_m3_chip_ fields hold 2131231272 through 2131231274 and the ic_mtrl_chip_ fields
	 * 2131231277 through 2131231279. The two families are kept apart by the names in between, such
	 * as ic_mtrl_checked_circle at 2131231276.
	 */
	public static int ic_m3_chip_check = 2131231272;
	public static int ic_mtrl_chip_checked_black = 2131231277;
	public static int ic_mtrl_chip_checked_circle = 2131231278;
	public static int ic_mtrl_chip_close_circle = 2131231279;
	public static int material_ic_menu_arrow_up_black_24dp = 2131231303;
	public static int mtrl_ic_check_mark = 2131231581;
	/**
	 * This last declared field, 2131231609, sits between notification_bg_low at 2131231608 and
	 * notification_bg_low_pressed at 2131231610. This again shows that declaration order says
	 * nothing about value order.
	 */
	public static int notification_bg_low_normal = 2131231609;

	/**
	 * Making the constructor private keeps the class from being instantiated. Every member is
	 * static, so an instance would carry no data of its own.
	 */
	private R$drawable() {
	}
}
