/*
 * Integer id constants, one per name. Two of them serve as view-tag keys in DragSwipeCallback.
 * Values rise strictly in declaration order, so no two names share a value. Most are compile-time
 * constants that javac copies into calling code. Six are blank finals set in the static block, so
 * callers read them from this class at run time and cannot use them as switch case labels.
 */
package app.ui;

public final class IdRes {
    /**
     * As a compile-time constant, this value is copied into each class that reads it, so changing
     * it here reaches that code only when it is recompiled.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    /**
     * Blank final, assigned in the static block below. Because it is not a constant expression,
     * callers read it from this class at run time. DragSwipeCallback stores and reads a per-view
     * drag flag under this key.
     */
    public static final int BaseQuickAdapter_dragging_support;
    /**
     * Also set in the static block. DragSwipeCallback keeps its per-view swipe flag under this
     * key.
     */
    public static final int BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    /**
     * From here on the names run in alphabetical order and the values rise with them, with gaps.
     * Reusing an existing value would make two names stand for the same id.
     */
    public static final int action_bar = 2131296397;
    public static final int action_bar_activity_content = 2131296398;
    public static final int action_bar_container = 2131296399;
    public static final int action_bar_root = 2131296400;
    public static final int action_bar_spinner = 2131296401;
    public static final int action_bar_subtitle = 2131296402;
    public static final int action_bar_title = 2131296403;
    public static final int action_container = 2131296404;
    public static final int action_context_bar = 2131296405;
    public static final int action_divider = 2131296406;
    public static final int action_image = 2131296410;
    public static final int action_menu_divider = 2131296411;
    /**
     * Gaps in the sequence, such as between action_divider and action_image, are numbers that no
     * field in this class holds.
     */
    public static final int action_menu_presenter = 2131296412;
    public static final int action_mode_bar = 2131296413;
    public static final int action_mode_bar_stub = 2131296414;
    public static final int action_mode_close_button = 2131296415;
    public static final int action_text = 2131296417;
    public static final int actions = 2131296418;
    public static final int activity_chooser_view_content = 2131296420;
    public static final int add = 2131296422;
    public static final int alertTitle = 2131296423;
    public static final int async = 2131296426;
    public static final int blocking = 2131296445;
    public static final int bottom = 2131296446;
    public static final int buttonPanel = 2131296458;
    public static final int checkbox = 2131296467;
    public static final int chronometer = 2131296469;
    public static final int content = 2131296478;
    public static final int contentPanel = 2131296479;
    public static final int custom = 2131296491;
    public static final int customPanel = 2131296492;
    public static final int dataBinding = 2131296493;
    public static final int decor_content_parent = 2131296494;
    public static final int default_activity_button = 2131296495;
    public static final int edit_query = 2131296517;
    public static final int end = 2131296518;
    public static final int expand_activities_button = 2131296524;
    public static final int expanded_menu = 2131296525;
    public static final int forever = 2131296539;
    public static final int group_divider = 2131296571;
    public static final int home = 2131296597;
    public static final int icon = 2131296600;
    public static final int icon_group = 2131296601;
    public static final int image = 2131296606;
    public static final int info = 2131296608;
    public static final int italic = 2131296614;
    public static final int item_touch_helper_previous_elevation = 2131296629;
    public static final int left = 2131296738;
    public static final int line1 = 2131296740;
    public static final int line3 = 2131296741;
    public static final int listMode = 2131296742;
    public static final int list_item = 2131296743;
    /**
     * The four load_more ids are blank finals, like the drag and swipe ids, so none of them can be
     * a switch case label.
     */
    public static final int load_more_load_complete_view;
    public static final int load_more_load_end_view;
    public static final int load_more_load_fail_view;
    public static final int load_more_loading_view;
    /**
     * Constants resume here. This value follows the four static-block values 2131296744 to
     * 2131296747 without a gap.
     */
    public static final int loading_progress = 2131296748;
    public static final int loading_text = 2131296749;
    public static final int message = 2131296775;
    public static final int multiply = 2131296781;
    public static final int none = 2131296785;
    public static final int normal = 2131296786;
    public static final int notification_background = 2131296789;
    public static final int notification_main_column = 2131296790;
    public static final int notification_main_column_container = 2131296791;
    /**
     * These two names are plain int ids like the rest of the class, not listener objects.
     */
    public static final int onAttachStateChangeListener = 2131296796;
    public static final int onDateChanged = 2131296797;
    public static final int parentPanel = 2131296803;
    public static final int progress_circular = 2131296816;
    public static final int progress_horizontal = 2131296817;
    public static final int radio = 2131296825;
    public static final int right = 2131296844;
    public static final int right_icon = 2131296845;
    public static final int right_side = 2131296846;
    public static final int screen = 2131296854;
    public static final int scrollIndicatorDown = 2131296856;
    public static final int scrollIndicatorUp = 2131296857;
    public static final int scrollView = 2131296858;
    public static final int search_badge = 2131296860;
    public static final int search_bar = 2131296861;
    public static final int search_button = 2131296862;
    public static final int search_close_btn = 2131296863;
    public static final int search_edit_frame = 2131296864;
    public static final int search_go_btn = 2131296865;
    public static final int search_mag_icon = 2131296866;
    public static final int search_plate = 2131296868;
    public static final int search_src_text = 2131296869;
    public static final int search_voice_btn = 2131296870;
    public static final int select_dialog_listview = 2131296872;
    public static final int shortcut = 2131296876;
    public static final int spacer = 2131296885;
    public static final int split_action_bar = 2131296886;
    public static final int src_atop = 2131296887;
    public static final int src_in = 2131296888;
    public static final int src_over = 2131296889;
    public static final int start = 2131296895;
    public static final int submenuarrow = 2131296898;
    public static final int submit_area = 2131296899;
    public static final int tabMode = 2131296900;
    public static final int tag_transition_group = 2131296906;
    public static final int tag_unhandled_key_event_manager = 2131296907;
    public static final int tag_unhandled_key_listeners = 2131296908;
    public static final int text = 2131296909;
    public static final int text2 = 2131296910;
    public static final int textSpacerNoButtons = 2131296911;
    public static final int textSpacerNoTitle = 2131296912;
    public static final int textWatcher = 2131296914;
    public static final int time = 2131296920;
    public static final int title = 2131296921;
    public static final int titleDividerNoCustom = 2131296922;
    public static final int title_template = 2131296926;
    public static final int top = 2131296928;
    public static final int topPanel = 2131296929;
    public static final int tv_prompt = 2131296939;
    public static final int uniform = 2131296941;
    public static final int up = 2131296943;
    public static final int wrap_content = 2131296955;

    static {
        // Runs once when the class initializes, before any code can read these six fields. Each
        // blank final must be assigned exactly once here, or compilation fails.
        BaseQuickAdapter_dragging_support = 2131296258;
        BaseQuickAdapter_swiping_support = 2131296259;
        // These fill 2131296744 to 2131296747, between list_item and loading_progress, which keeps
        // the rising order intact.
        load_more_load_complete_view = 2131296744;
        load_more_load_end_view = 2131296745;
        load_more_load_fail_view = 2131296746;
        load_more_loading_view = 2131296747;
    }
}
