/*
 * Gives callers direct, typed references to the views of the settings_panel layout, so no code has
 * to search the view tree again after setup. inflate builds the tree from that layout, attaches it
 * to a parent only when asked, and passes the root to bind. bind looks up each required descendant
 * by id in a fixed order. It stops at the first id with no view and throws a NullPointerException
 * that names that id's resource. When every lookup succeeds, bind calls the private constructor,
 * which stores the views in final fields, binds two tooltip sub-views itself and fills a second
 * set of fields that alias the same view objects under other names. No field changes after
 * construction, so one instance always describes exactly one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import dalsavia.com.weltelix.R;

/**
 * Only bind creates instances, since the constructor is private. Each instance holds strong
 * references to every view it stores, so keeping a binding alive keeps its whole view tree
 * reachable as well.
 */
public final class SettingsPanelBinding {
  /**
   * The top of the bound tree, as passed to bind or produced by inflate. bind casts its argument
   * to ScrollView only when it builds the instance, so a layout whose root has another type fails
   * with ClassCastException, and only after all the child lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button mainButton;

  /**
   * firstRowIcon1, firstRowIcon2 and firstRowIcon3 are filled from the back_icon, search_icon and
   * menu_icon ids, in that order. The ids do not follow the field names, so renaming one of those
   * ids in the layout means changing its lookup in bind, not this field.
   */
  @NonNull
  public final ImageView firstRowIcon1;

  @NonNull
  public final ImageView firstRowIcon2;

  @NonNull
  public final ImageView firstRowIcon3;

  /**
   * Unlike the first-row icons, secondRowIcon1 to secondRowIcon3 are looked up under ids that
   * match their own names, second_row_icon1 to second_row_icon3.
   */
  @NonNull
  public final ImageView secondRowIcon1;

  @NonNull
  public final ImageView secondRowIcon2;

  @NonNull
  public final ImageView secondRowIcon3;

  /**
   * Found under first_card_layout1. The field mainRow1 below holds this very same RelativeLayout
   * object, not a copy.
   */
  @NonNull
  public final RelativeLayout firstCardLayout1;
  public final RelativeLayout mainRow1;

  @NonNull
  public final Button firstCardButton;
  /**
   * The same Button object as firstCardButton. A View keeps one click listener, so setting a
   * listener through mainCollectButton and later through firstCardButton leaves only the second
   * one in place.
   */
  public final Button mainCollectButton;

  @NonNull
  public final ImageView firstCardImage;
  /**
   * The same ImageView as firstCardImage, so an image set through either name replaces what the
   * other name shows.
   */
  public final ImageView mainRankIcon;

  @NonNull
  public final RelativeLayout firstCardLayout2;
  /**
   * mainRow2, mainRow3 and mainRow4 mirror firstCardLayout2, firstCardLayout3 and firstCardLayout4
   * one to one. mainRow5 further down breaks this pattern.
   */
  public final RelativeLayout mainRow2;

  @NonNull
  public final RelativeLayout firstCardLayout3;
  public final RelativeLayout mainRow3;

  @NonNull
  public final RelativeLayout firstCardLayout4;
  public final RelativeLayout mainRow4;

  @NonNull
  public final RelativeLayout firstCardRow;
  /**
   * The same object as firstCardRow, found under first_card_row. Showing or hiding it under either
   * name acts on one RelativeLayout.
   */
  public final RelativeLayout mainErrorLayout;

  @NonNull
  public final TextView firstCardText;
  /**
   * The same TextView as firstCardText, so text written under either name is the text read back
   * under the other.
   */
  public final TextView mainErrorText;

  /**
   * Has no alias field, so code reaches this list only under this name.
   */
  @NonNull
  public final LinearLayout firstCardList;

  @NonNull
  public final RelativeLayout firstCardFooter;
  /**
   * Mirrors firstCardFooter rather than a firstCardLayout field. The mainRow numbering therefore
   * maps 1 to 4 onto firstCardLayout1 to firstCardLayout4, and 5 onto the footer.
   */
  public final RelativeLayout mainRow5;

  @NonNull
  public final TextView firstCardLabel1;
  /**
   * The ten first-card labels pair into five Title and Xp aliases. Odd-numbered labels become
   * Titles and even-numbered ones become Xp fields. Label n belongs to tier (n + 1) / 2 with
   * integer division. For example, firstCardLabel7 gives 8 / 2 = 4, so it is gymTier4Title, and
   * firstCardLabel8 gives 9 / 2 = 4, so it is gymTier4Xp.
   */
  public final TextView gymTier1Title;

  @NonNull
  public final TextView firstCardLabel2;
  public final TextView gymTier1Xp;

  @NonNull
  public final TextView firstCardLabel3;
  public final TextView gymTier2Title;

  @NonNull
  public final TextView firstCardLabel4;
  public final TextView gymTier2Xp;

  @NonNull
  public final TextView firstCardLabel5;
  public final TextView gymTier3Title;

  @NonNull
  public final TextView firstCardLabel6;
  public final TextView gymTier3Xp;

  @NonNull
  public final TextView firstCardLabel7;
  public final TextView gymTier4Title;

  @NonNull
  public final TextView firstCardLabel8;
  public final TextView gymTier4Xp;

  @NonNull
  public final TextView firstCardLabel9;
  public final TextView gymTier5Title;

  @NonNull
  public final TextView firstCardLabel10;
  public final TextView gymTier5Xp;

  /**
   * firstColumn and thirdColumn have no alias, while secondColumn is shared with monthlyContainer.
   */
  @NonNull
  public final LinearLayout firstColumn;

  @NonNull
  public final LinearLayout secondColumn;
  /**
   * The same LinearLayout as secondColumn. Children added through either name end up in one
   * container.
   */
  public final LinearLayout monthlyContainer;

  @NonNull
  public final LinearLayout thirdColumn;

  /**
   * None of the options fields, from here through optionsNote3, has an alias. Each is looked up
   * under an id that matches its name.
   */
  @NonNull
  public final LinearLayout optionsColumn1;

  @NonNull
  public final LinearLayout optionsColumn2;

  @NonNull
  public final LinearLayout optionsColumn3;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final LinearLayout optionsRow1;

  @NonNull
  public final LinearLayout optionsRow2;

  @NonNull
  public final LinearLayout optionsRow3;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final ConstraintLayout option1Container;

  @NonNull
  public final RelativeLayout option1Layout;

  @NonNull
  public final TextView option1Text;

  @NonNull
  public final ConstraintLayout option2Container;

  @NonNull
  public final RelativeLayout option2Layout;

  @NonNull
  public final TextView option2Text;

  @NonNull
  public final ConstraintLayout option3Container;

  @NonNull
  public final RelativeLayout option3Layout;

  @NonNull
  public final TextView option3Text;

  @NonNull
  public final ConstraintLayout option4Container;

  /**
   * Unlike option1Layout to option3Layout, which are RelativeLayouts, this field is a
   * ConstraintLayout. bind's generic lookup casts to this declared type, so if the layout tag and
   * this type disagree, the call fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout option4Layout;

  @NonNull
  public final TextView option4Text;

  @NonNull
  public final LinearLayout optionsFooter;

  @NonNull
  public final ImageView optionsImage;

  @NonNull
  public final TextView optionsNote1;

  @NonNull
  public final TextView optionsNote2;

  @NonNull
  public final TextView optionsNote3;

  @NonNull
  public final RelativeLayout secondCardLayout1;
  /**
   * monthlyRow1 to monthlyRow3 mirror secondCardLayout1 to secondCardLayout3. Unlike the first
   * card, the second card has no error row, error text or list field.
   */
  public final RelativeLayout monthlyRow1;

  @NonNull
  public final RelativeLayout secondCardLayout2;
  public final RelativeLayout monthlyRow2;

  @NonNull
  public final RelativeLayout secondCardLayout3;
  public final RelativeLayout monthlyRow3;

  @NonNull
  public final Button secondCardButton;
  /**
   * The same Button as secondCardButton, so one click listener serves both names.
   */
  public final Button monthlyCollectButton;

  @NonNull
  public final ImageView secondCardImage;
  /**
   * The same ImageView as secondCardImage.
   */
  public final ImageView monthlyRankIcon;

  @NonNull
  public final TextView secondCardLabel1;
  /**
   * The six second-card labels form three tiers, using the same odd and even rule as the first
   * card. For example, secondCardLabel5 gives (5 + 1) / 2 = 3, so it is fitnessTier3Title, and
   * secondCardLabel6 is fitnessTier3Xp.
   */
  public final TextView fitnessTier1Title;

  @NonNull
  public final TextView secondCardLabel2;
  public final TextView fitnessTier1Xp;

  @NonNull
  public final TextView secondCardLabel3;
  public final TextView fitnessTier2Title;

  @NonNull
  public final TextView secondCardLabel4;
  public final TextView fitnessTier2Xp;

  @NonNull
  public final TextView secondCardLabel5;
  public final TextView fitnessTier3Title;

  @NonNull
  public final TextView secondCardLabel6;
  public final TextView fitnessTier3Xp;

  @NonNull
  public final TextView extraText1;
  /**
   * The same TextView as extraText1, found under extra_text1.
   */
  public final TextView totalXpText;

  @NonNull
  public final TextView extraText2;
  /**
   * The same TextView as extraText2, found under extra_text2.
   */
  public final TextView questXpText;

  /**
   * infoText1 to infoText3 have no aliases.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  /**
   * A nested binding that bind builds from the view found under item_detail_view, before it calls
   * the constructor. It exists only if that view was present.
   */
  @NonNull
  public final ItemDetailBinding itemDetail;
  /**
   * Not a constructor parameter. The constructor builds it itself, from
   * rootView.findViewById(second_tooltip). View.findViewById matches the root as well as its
   * descendants, unlike the child-only search bind uses for the other fields.
   */
  public final SimpleRootBinding secondTooltip;

  /**
   * A nested binding built in bind from the view found under section_view.
   */
  @NonNull
  public final SectionBinding section;
  /**
   * Built in the constructor from the third_tooltip lookup, in the same way as secondTooltip.
   */
  public final SimpleRootBinding thirdTooltip;

  @NonNull
  public final RelativeLayout thirdCardLayout1;
  /**
   * weeklyRow1 to weeklyRow3 mirror thirdCardLayout1 to thirdCardLayout3.
   */
  public final RelativeLayout weeklyRow1;

  @NonNull
  public final RelativeLayout thirdCardLayout2;
  public final RelativeLayout weeklyRow2;

  @NonNull
  public final RelativeLayout thirdCardLayout3;
  public final RelativeLayout weeklyRow3;

  @NonNull
  public final Button thirdCardButton;
  /**
   * The same Button as thirdCardButton.
   */
  public final Button weeklyCollectButton;

  @NonNull
  public final ImageView thirdCardImage;
  /**
   * The same ImageView as thirdCardImage.
   */
  public final ImageView weeklyRankIcon;

  @NonNull
  public final RelativeLayout thirdCardRow;
  /**
   * The same RelativeLayout as thirdCardRow, found under third_card_row.
   */
  public final RelativeLayout weeklyErrorLayout;

  @NonNull
  public final TextView thirdCardText;
  /**
   * The same TextView as thirdCardText.
   */
  public final TextView weeklyErrorText;

  /**
   * Has no alias, like firstCardList and fourthCardList.
   */
  @NonNull
  public final LinearLayout thirdCardList;

  @NonNull
  public final TextView thirdCardLabel1;
  /**
   * The third-card labels follow the odd and even tier rule. For example, thirdCardLabel4 gives (4
   * + 1) / 2 = 2 and is even, so it is challengeTier2Xp.
   */
  public final TextView challengeTier1Title;

  @NonNull
  public final TextView thirdCardLabel2;
  public final TextView challengeTier1Xp;

  @NonNull
  public final TextView thirdCardLabel3;
  public final TextView challengeTier2Title;

  @NonNull
  public final TextView thirdCardLabel4;
  public final TextView challengeTier2Xp;

  @NonNull
  public final TextView thirdCardLabel5;
  public final TextView challengeTier3Title;

  @NonNull
  public final TextView thirdCardLabel6;
  public final TextView challengeTier3Xp;

  @NonNull
  public final RelativeLayout fourthCardLayout1;
  /**
   * yearlyRow1 to yearlyRow3 mirror fourthCardLayout1 to fourthCardLayout3.
   */
  public final RelativeLayout yearlyRow1;

  @NonNull
  public final RelativeLayout fourthCardLayout2;
  public final RelativeLayout yearlyRow2;

  @NonNull
  public final RelativeLayout fourthCardLayout3;
  public final RelativeLayout yearlyRow3;

  @NonNull
  public final Button fourthCardButton;
  /**
   * The same Button as fourthCardButton.
   */
  public final Button yearlyCollectButton;

  @NonNull
  public final ImageView fourthCardImage;
  /**
   * The same ImageView as fourthCardImage.
   */
  public final ImageView yearlyRankIcon;

  /**
   * Found under fourth_card_caption and has no alias. No other card has a caption field.
   */
  @NonNull
  public final TextView fourthCardCaption;

  @NonNull
  public final RelativeLayout fourthCardRow;
  /**
   * The same RelativeLayout as fourthCardRow.
   */
  public final RelativeLayout yearlyErrorLayout;

  @NonNull
  public final TextView fourthCardText;
  /**
   * The same TextView as fourthCardText.
   */
  public final TextView yearlyErrorText;

  @NonNull
  public final LinearLayout fourthCardList;

  @NonNull
  public final TextView fourthCardLabel1;
  /**
   * fourthCardLabel1 to fourthCardLabel6 pair into three bonus tiers by the odd and even rule.
   * fourthCardLabel7 is left outside that pairing.
   */
  public final TextView bonusTier1Title;

  @NonNull
  public final TextView fourthCardLabel2;
  public final TextView bonusTier1Xp;

  @NonNull
  public final TextView fourthCardLabel3;
  public final TextView bonusTier2Title;

  @NonNull
  public final TextView fourthCardLabel4;
  public final TextView bonusTier2Xp;

  @NonNull
  public final TextView fourthCardLabel5;
  public final TextView bonusTier3Title;

  @NonNull
  public final TextView fourthCardLabel6;
  public final TextView bonusTier3Xp;

  /**
   * The only fourth-card label without a Title or Xp alias. It is still required, so bind fails if
   * fourth_card_label7 is absent.
   */
  @NonNull
  public final TextView fourthCardLabel7;

  @NonNull
  public final RelativeLayout fifthCardLayout1;
  /**
   * rewardRow1 to rewardRow3 mirror fifthCardLayout1 to fifthCardLayout3. Like the second card,
   * the fifth has no error row, error text or list field.
   */
  public final RelativeLayout rewardRow1;

  @NonNull
  public final RelativeLayout fifthCardLayout2;
  public final RelativeLayout rewardRow2;

  @NonNull
  public final RelativeLayout fifthCardLayout3;
  public final RelativeLayout rewardRow3;

  @NonNull
  public final Button fifthCardButton;
  /**
   * The same Button as fifthCardButton.
   */
  public final Button rewardCollectButton;

  @NonNull
  public final ImageView fifthCardImage;
  /**
   * The same ImageView as fifthCardImage.
   */
  public final ImageView rewardRankIcon;

  @NonNull
  public final TextView fifthCardLabel1;
  /**
   * The fifth-card labels follow the same tier rule. For example, fifthCardLabel6 gives (6 + 1) /
   * 2 = 3 and is even, so it is eventTier3Xp.
   */
  public final TextView eventTier1Title;

  @NonNull
  public final TextView fifthCardLabel2;
  public final TextView eventTier1Xp;

  @NonNull
  public final TextView fifthCardLabel3;
  public final TextView eventTier2Title;

  @NonNull
  public final TextView fifthCardLabel4;
  public final TextView eventTier2Xp;

  @NonNull
  public final TextView fifthCardLabel5;
  public final TextView eventTier3Title;

  @NonNull
  public final TextView fifthCardLabel6;
  public final TextView eventTier3Xp;

  /**
   * Parameters are positional, and many share a type such as TextView or RelativeLayout. Swapping
   * two arguments here or in bind's call therefore still compiles, but it wires a view into the
   * wrong field, so both lists must stay in the same order.
   */
  private SettingsPanelBinding(@NonNull ScrollView rootView, @NonNull Button mainButton,
      @NonNull ImageView firstRowIcon1, @NonNull ImageView firstRowIcon2,
      @NonNull ImageView firstRowIcon3, @NonNull ImageView secondRowIcon1,
      @NonNull ImageView secondRowIcon2, @NonNull ImageView secondRowIcon3,
      @NonNull RelativeLayout firstCardLayout1, @NonNull Button firstCardButton,
      @NonNull ImageView firstCardImage, @NonNull RelativeLayout firstCardLayout2,
      @NonNull RelativeLayout firstCardLayout3, @NonNull RelativeLayout firstCardLayout4,
      @NonNull RelativeLayout firstCardRow, @NonNull TextView firstCardText,
      @NonNull LinearLayout firstCardList, @NonNull RelativeLayout firstCardFooter,
      @NonNull TextView firstCardLabel1, @NonNull TextView firstCardLabel2,
      @NonNull TextView firstCardLabel3, @NonNull TextView firstCardLabel4,
      @NonNull TextView firstCardLabel5, @NonNull TextView firstCardLabel6,
      @NonNull TextView firstCardLabel7, @NonNull TextView firstCardLabel8,
      @NonNull TextView firstCardLabel9, @NonNull TextView firstCardLabel10,
      @NonNull LinearLayout firstColumn, @NonNull LinearLayout secondColumn,
      @NonNull LinearLayout thirdColumn, @NonNull LinearLayout optionsColumn1,
      @NonNull LinearLayout optionsColumn2, @NonNull LinearLayout optionsColumn3,
      @NonNull TextView optionsText, @NonNull LinearLayout optionsRow1,
      @NonNull LinearLayout optionsRow2, @NonNull LinearLayout optionsRow3,
      @NonNull ConstraintLayout optionsContainer, @NonNull ConstraintLayout option1Container,
      @NonNull RelativeLayout option1Layout, @NonNull TextView option1Text,
      @NonNull ConstraintLayout option2Container, @NonNull RelativeLayout option2Layout,
      @NonNull TextView option2Text, @NonNull ConstraintLayout option3Container,
      @NonNull RelativeLayout option3Layout, @NonNull TextView option3Text,
      @NonNull ConstraintLayout option4Container, @NonNull ConstraintLayout option4Layout,
      @NonNull TextView option4Text, @NonNull LinearLayout optionsFooter,
      @NonNull ImageView optionsImage, @NonNull TextView optionsNote1,
      @NonNull TextView optionsNote2, @NonNull TextView optionsNote3,
      @NonNull RelativeLayout secondCardLayout1, @NonNull RelativeLayout secondCardLayout2,
      @NonNull RelativeLayout secondCardLayout3, @NonNull Button secondCardButton,
      @NonNull ImageView secondCardImage, @NonNull TextView secondCardLabel1,
      @NonNull TextView secondCardLabel2, @NonNull TextView secondCardLabel3,
      @NonNull TextView secondCardLabel4, @NonNull TextView secondCardLabel5,
      @NonNull TextView secondCardLabel6, @NonNull TextView extraText1,
      @NonNull TextView extraText2, @NonNull TextView infoText1, @NonNull TextView infoText2,
      @NonNull TextView infoText3, @NonNull ItemDetailBinding itemDetail,
      @NonNull SectionBinding section, @NonNull RelativeLayout thirdCardLayout1,
      @NonNull RelativeLayout thirdCardLayout2, @NonNull RelativeLayout thirdCardLayout3,
      @NonNull Button thirdCardButton, @NonNull ImageView thirdCardImage,
      @NonNull RelativeLayout thirdCardRow, @NonNull TextView thirdCardText,
      @NonNull LinearLayout thirdCardList, @NonNull TextView thirdCardLabel1,
      @NonNull TextView thirdCardLabel2, @NonNull TextView thirdCardLabel3,
      @NonNull TextView thirdCardLabel4, @NonNull TextView thirdCardLabel5,
      @NonNull TextView thirdCardLabel6, @NonNull RelativeLayout fourthCardLayout1,
      @NonNull RelativeLayout fourthCardLayout2, @NonNull RelativeLayout fourthCardLayout3,
      @NonNull Button fourthCardButton, @NonNull ImageView fourthCardImage,
      @NonNull TextView fourthCardCaption, @NonNull RelativeLayout fourthCardRow,
      @NonNull TextView fourthCardText, @NonNull LinearLayout fourthCardList,
      @NonNull TextView fourthCardLabel1, @NonNull TextView fourthCardLabel2,
      @NonNull TextView fourthCardLabel3, @NonNull TextView fourthCardLabel4,
      @NonNull TextView fourthCardLabel5, @NonNull TextView fourthCardLabel6,
      @NonNull TextView fourthCardLabel7, @NonNull RelativeLayout fifthCardLayout1,
      @NonNull RelativeLayout fifthCardLayout2, @NonNull RelativeLayout fifthCardLayout3,
      @NonNull Button fifthCardButton, @NonNull ImageView fifthCardImage,
      @NonNull TextView fifthCardLabel1, @NonNull TextView fifthCardLabel2,
      @NonNull TextView fifthCardLabel3, @NonNull TextView fifthCardLabel4,
      @NonNull TextView fifthCardLabel5, @NonNull TextView fifthCardLabel6) {
    // Stored first. The tooltip lookups later in this constructor call findViewById on the
    // rootView parameter, not on this field.
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.firstRowIcon1 = firstRowIcon1;
    this.firstRowIcon2 = firstRowIcon2;
    this.firstRowIcon3 = firstRowIcon3;
    this.secondRowIcon1 = secondRowIcon1;
    this.secondRowIcon2 = secondRowIcon2;
    this.secondRowIcon3 = secondRowIcon3;
    this.firstCardLayout1 = firstCardLayout1;
    // Each alias assignment reads the field set on the line before it, so it must stay after that
    // line. After this line, mainRow1 and firstCardLayout1 refer to one object.
    this.mainRow1 = this.firstCardLayout1;
    this.firstCardButton = firstCardButton;
    this.mainCollectButton = this.firstCardButton;
    this.firstCardImage = firstCardImage;
    this.mainRankIcon = this.firstCardImage;
    this.firstCardLayout2 = firstCardLayout2;
    this.mainRow2 = this.firstCardLayout2;
    this.firstCardLayout3 = firstCardLayout3;
    this.mainRow3 = this.firstCardLayout3;
    this.firstCardLayout4 = firstCardLayout4;
    this.mainRow4 = this.firstCardLayout4;
    this.firstCardRow = firstCardRow;
    this.mainErrorLayout = this.firstCardRow;
    this.firstCardText = firstCardText;
    this.mainErrorText = this.firstCardText;
    this.firstCardList = firstCardList;
    this.firstCardFooter = firstCardFooter;
    this.mainRow5 = this.firstCardFooter;
    this.firstCardLabel1 = firstCardLabel1;
    // The tier aliases are assigned in label order, so each Title line reads the odd-numbered
    // label just stored and each Xp line reads the even-numbered one.
    this.gymTier1Title = this.firstCardLabel1;
    this.firstCardLabel2 = firstCardLabel2;
    this.gymTier1Xp = this.firstCardLabel2;
    this.firstCardLabel3 = firstCardLabel3;
    this.gymTier2Title = this.firstCardLabel3;
    this.firstCardLabel4 = firstCardLabel4;
    this.gymTier2Xp = this.firstCardLabel4;
    this.firstCardLabel5 = firstCardLabel5;
    this.gymTier3Title = this.firstCardLabel5;
    this.firstCardLabel6 = firstCardLabel6;
    this.gymTier3Xp = this.firstCardLabel6;
    this.firstCardLabel7 = firstCardLabel7;
    this.gymTier4Title = this.firstCardLabel7;
    this.firstCardLabel8 = firstCardLabel8;
    this.gymTier4Xp = this.firstCardLabel8;
    this.firstCardLabel9 = firstCardLabel9;
    this.gymTier5Title = this.firstCardLabel9;
    this.firstCardLabel10 = firstCardLabel10;
    this.gymTier5Xp = this.firstCardLabel10;
    this.firstColumn = firstColumn;
    this.secondColumn = secondColumn;
    // monthlyContainer takes the LinearLayout just stored as secondColumn.
    this.monthlyContainer = this.secondColumn;
    this.thirdColumn = thirdColumn;
    this.optionsColumn1 = optionsColumn1;
    this.optionsColumn2 = optionsColumn2;
    this.optionsColumn3 = optionsColumn3;
    this.optionsText = optionsText;
    this.optionsRow1 = optionsRow1;
    this.optionsRow2 = optionsRow2;
    this.optionsRow3 = optionsRow3;
    this.optionsContainer = optionsContainer;
    this.option1Container = option1Container;
    this.option1Layout = option1Layout;
    this.option1Text = option1Text;
    this.option2Container = option2Container;
    this.option2Layout = option2Layout;
    this.option2Text = option2Text;
    this.option3Container = option3Container;
    this.option3Layout = option3Layout;
    this.option3Text = option3Text;
    this.option4Container = option4Container;
    this.option4Layout = option4Layout;
    this.option4Text = option4Text;
    this.optionsFooter = optionsFooter;
    this.optionsImage = optionsImage;
    this.optionsNote1 = optionsNote1;
    this.optionsNote2 = optionsNote2;
    this.optionsNote3 = optionsNote3;
    this.secondCardLayout1 = secondCardLayout1;
    this.monthlyRow1 = this.secondCardLayout1;
    this.secondCardLayout2 = secondCardLayout2;
    this.monthlyRow2 = this.secondCardLayout2;
    this.secondCardLayout3 = secondCardLayout3;
    this.monthlyRow3 = this.secondCardLayout3;
    this.secondCardButton = secondCardButton;
    this.monthlyCollectButton = this.secondCardButton;
    this.secondCardImage = secondCardImage;
    this.monthlyRankIcon = this.secondCardImage;
    this.secondCardLabel1 = secondCardLabel1;
    this.fitnessTier1Title = this.secondCardLabel1;
    this.secondCardLabel2 = secondCardLabel2;
    this.fitnessTier1Xp = this.secondCardLabel2;
    this.secondCardLabel3 = secondCardLabel3;
    this.fitnessTier2Title = this.secondCardLabel3;
    this.secondCardLabel4 = secondCardLabel4;
    this.fitnessTier2Xp = this.secondCardLabel4;
    this.secondCardLabel5 = secondCardLabel5;
    this.fitnessTier3Title = this.secondCardLabel5;
    this.secondCardLabel6 = secondCardLabel6;
    this.fitnessTier3Xp = this.secondCardLabel6;
    this.extraText1 = extraText1;
    this.totalXpText = this.extraText1;
    this.extraText2 = extraText2;
    this.questXpText = this.extraText2;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.itemDetail = itemDetail;
    // Resolved here, not in bind, so this lookup is outside bind's labelled chain and its id never
    // reaches the missing-view message. Whatever SimpleRootBinding.bind returns or throws for this
    // lookup's result comes through unchanged.
    this.secondTooltip = SimpleRootBinding.bind(rootView.findViewById(R.id.second_tooltip));
    this.section = section;
    // Resolved the same way as second_tooltip. None of these assignments reads another tooltip
    // field, so their order relative to section makes no difference.
    this.thirdTooltip = SimpleRootBinding.bind(rootView.findViewById(R.id.third_tooltip));
    this.thirdCardLayout1 = thirdCardLayout1;
    this.weeklyRow1 = this.thirdCardLayout1;
    this.thirdCardLayout2 = thirdCardLayout2;
    this.weeklyRow2 = this.thirdCardLayout2;
    this.thirdCardLayout3 = thirdCardLayout3;
    this.weeklyRow3 = this.thirdCardLayout3;
    this.thirdCardButton = thirdCardButton;
    this.weeklyCollectButton = this.thirdCardButton;
    this.thirdCardImage = thirdCardImage;
    this.weeklyRankIcon = this.thirdCardImage;
    this.thirdCardRow = thirdCardRow;
    this.weeklyErrorLayout = this.thirdCardRow;
    this.thirdCardText = thirdCardText;
    this.weeklyErrorText = this.thirdCardText;
    this.thirdCardList = thirdCardList;
    this.thirdCardLabel1 = thirdCardLabel1;
    this.challengeTier1Title = this.thirdCardLabel1;
    this.thirdCardLabel2 = thirdCardLabel2;
    this.challengeTier1Xp = this.thirdCardLabel2;
    this.thirdCardLabel3 = thirdCardLabel3;
    this.challengeTier2Title = this.thirdCardLabel3;
    this.thirdCardLabel4 = thirdCardLabel4;
    this.challengeTier2Xp = this.thirdCardLabel4;
    this.thirdCardLabel5 = thirdCardLabel5;
    this.challengeTier3Title = this.thirdCardLabel5;
    this.thirdCardLabel6 = thirdCardLabel6;
    this.challengeTier3Xp = this.thirdCardLabel6;
    this.fourthCardLayout1 = fourthCardLayout1;
    this.yearlyRow1 = this.fourthCardLayout1;
    this.fourthCardLayout2 = fourthCardLayout2;
    this.yearlyRow2 = this.fourthCardLayout2;
    this.fourthCardLayout3 = fourthCardLayout3;
    this.yearlyRow3 = this.fourthCardLayout3;
    this.fourthCardButton = fourthCardButton;
    this.yearlyCollectButton = this.fourthCardButton;
    this.fourthCardImage = fourthCardImage;
    this.yearlyRankIcon = this.fourthCardImage;
    this.fourthCardCaption = fourthCardCaption;
    this.fourthCardRow = fourthCardRow;
    this.yearlyErrorLayout = this.fourthCardRow;
    this.fourthCardText = fourthCardText;
    this.yearlyErrorText = this.fourthCardText;
    this.fourthCardList = fourthCardList;
    this.fourthCardLabel1 = fourthCardLabel1;
    this.bonusTier1Title = this.fourthCardLabel1;
    this.fourthCardLabel2 = fourthCardLabel2;
    this.bonusTier1Xp = this.fourthCardLabel2;
    this.fourthCardLabel3 = fourthCardLabel3;
    this.bonusTier2Title = this.fourthCardLabel3;
    this.fourthCardLabel4 = fourthCardLabel4;
    this.bonusTier2Xp = this.fourthCardLabel4;
    this.fourthCardLabel5 = fourthCardLabel5;
    this.bonusTier3Title = this.fourthCardLabel5;
    this.fourthCardLabel6 = fourthCardLabel6;
    this.bonusTier3Xp = this.fourthCardLabel6;
    this.fourthCardLabel7 = fourthCardLabel7;
    // The fifth card starts here and, like the others, each alias follows the field it copies.
    this.fifthCardLayout1 = fifthCardLayout1;
    this.rewardRow1 = this.fifthCardLayout1;
    this.fifthCardLayout2 = fifthCardLayout2;
    this.rewardRow2 = this.fifthCardLayout2;
    this.fifthCardLayout3 = fifthCardLayout3;
    this.rewardRow3 = this.fifthCardLayout3;
    this.fifthCardButton = fifthCardButton;
    this.rewardCollectButton = this.fifthCardButton;
    this.fifthCardImage = fifthCardImage;
    this.rewardRankIcon = this.fifthCardImage;
    this.fifthCardLabel1 = fifthCardLabel1;
    this.eventTier1Title = this.fifthCardLabel1;
    this.fifthCardLabel2 = fifthCardLabel2;
    this.eventTier1Xp = this.fifthCardLabel2;
    this.fifthCardLabel3 = fifthCardLabel3;
    this.eventTier2Title = this.fifthCardLabel3;
    this.fifthCardLabel4 = fifthCardLabel4;
    this.eventTier2Xp = this.fifthCardLabel4;
    this.fifthCardLabel5 = fifthCardLabel5;
    this.eventTier3Title = this.fifthCardLabel5;
    this.fifthCardLabel6 = fifthCardLabel6;
    this.eventTier3Xp = this.fifthCardLabel6;
  }

  /**
   * Returns the ScrollView stored at construction. It is the same object bind received, or the one
   * inflate created, and it is the view a caller must place on screen if inflate was not asked to
   * attach it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When attachToParent is false, parent may be null.
   */
  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent still lends the root its layout
    // params, while a null parent leaves the root without parent-derived params.
    View root = inflater.inflate(R.layout.settings_panel, parent, false);
    // The root is attached before bind runs. If a required view is missing and bind throws, the
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the construction happen in bind, so inflate and a direct bind call produce
    // the same result for the same tree.
    return bind(root);
  }

  /**
   * Accepts any View, but it succeeds only when the view is a ScrollView and every required id is
   * found among its descendants.
   */
  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // A labelled block. Each failed check runs break missingId, which jumps past the block to the
    // throw at the end. The success path returns from inside the block, so the code after the
    // block runs only when a lookup failed.
    missingId: {
      id = R.id.main_button;
      // findChildViewById searches rootView's children and their subtrees but not rootView itself,
      // and it returns null when no view has the id. When several descendants share an id, the
      // first one found in child order is used.
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      // The three first-row icons use the back_icon, search_icon and menu_icon ids. If both
      // search_icon and menu_icon were absent, only search_icon would be reported, because the
      // search stops at the first miss.
      id = R.id.back_icon;
      ImageView firstRowIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (firstRowIcon1 == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView firstRowIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (firstRowIcon2 == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView firstRowIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (firstRowIcon3 == null) {
        break missingId;
      }

      id = R.id.second_row_icon1;
      ImageView secondRowIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (secondRowIcon1 == null) {
        break missingId;
      }

      id = R.id.second_row_icon2;
      ImageView secondRowIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (secondRowIcon2 == null) {
        break missingId;
      }

      id = R.id.second_row_icon3;
      ImageView secondRowIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (secondRowIcon3 == null) {
        break missingId;
      }

      // From here on, each id matches its field name in snake case, so first_card_layout1 fills
      // firstCardLayout1.
      id = R.id.first_card_layout1;
      RelativeLayout firstCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout1 == null) {
        break missingId;
      }

      id = R.id.first_card_button;
      Button firstCardButton = ViewBindings.findChildViewById(rootView, id);
      if (firstCardButton == null) {
        break missingId;
      }

      id = R.id.first_card_image;
      ImageView firstCardImage = ViewBindings.findChildViewById(rootView, id);
      if (firstCardImage == null) {
        break missingId;
      }

      id = R.id.first_card_layout2;
      RelativeLayout firstCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout2 == null) {
        break missingId;
      }

      id = R.id.first_card_layout3;
      RelativeLayout firstCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout3 == null) {
        break missingId;
      }

      id = R.id.first_card_layout4;
      RelativeLayout firstCardLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLayout4 == null) {
        break missingId;
      }

      id = R.id.first_card_row;
      RelativeLayout firstCardRow = ViewBindings.findChildViewById(rootView, id);
      if (firstCardRow == null) {
        break missingId;
      }

      id = R.id.first_card_text;
      TextView firstCardText = ViewBindings.findChildViewById(rootView, id);
      if (firstCardText == null) {
        break missingId;
      }

      id = R.id.first_card_list;
      LinearLayout firstCardList = ViewBindings.findChildViewById(rootView, id);
      if (firstCardList == null) {
        break missingId;
      }

      id = R.id.first_card_footer;
      RelativeLayout firstCardFooter = ViewBindings.findChildViewById(rootView, id);
      if (firstCardFooter == null) {
        break missingId;
      }

      id = R.id.first_card_label1;
      TextView firstCardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel1 == null) {
        break missingId;
      }

      id = R.id.first_card_label2;
      TextView firstCardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel2 == null) {
        break missingId;
      }

      id = R.id.first_card_label3;
      TextView firstCardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel3 == null) {
        break missingId;
      }

      id = R.id.first_card_label4;
      TextView firstCardLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel4 == null) {
        break missingId;
      }

      id = R.id.first_card_label5;
      TextView firstCardLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel5 == null) {
        break missingId;
      }

      id = R.id.first_card_label6;
      TextView firstCardLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel6 == null) {
        break missingId;
      }

      id = R.id.first_card_label7;
      TextView firstCardLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel7 == null) {
        break missingId;
      }

      id = R.id.first_card_label8;
      TextView firstCardLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel8 == null) {
        break missingId;
      }

      id = R.id.first_card_label9;
      TextView firstCardLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel9 == null) {
        break missingId;
      }

      id = R.id.first_card_label10;
      TextView firstCardLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (firstCardLabel10 == null) {
        break missingId;
      }

      id = R.id.first_column;
      LinearLayout firstColumn = ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }

      id = R.id.second_column;
      LinearLayout secondColumn = ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      id = R.id.third_column;
      LinearLayout thirdColumn = ViewBindings.findChildViewById(rootView, id);
      if (thirdColumn == null) {
        break missingId;
      }

      id = R.id.options_column1;
      LinearLayout optionsColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (optionsColumn1 == null) {
        break missingId;
      }

      id = R.id.options_column2;
      LinearLayout optionsColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (optionsColumn2 == null) {
        break missingId;
      }

      id = R.id.options_column3;
      LinearLayout optionsColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (optionsColumn3 == null) {
        break missingId;
      }

      id = R.id.options_text;
      TextView optionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.options_row1;
      LinearLayout optionsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow1 == null) {
        break missingId;
      }

      id = R.id.options_row2;
      LinearLayout optionsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow2 == null) {
        break missingId;
      }

      id = R.id.options_row3;
      LinearLayout optionsRow3 = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow3 == null) {
        break missingId;
      }

      id = R.id.options_container;
      ConstraintLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.option1_container;
      ConstraintLayout option1Container = ViewBindings.findChildViewById(rootView, id);
      if (option1Container == null) {
        break missingId;
      }

      id = R.id.option1_layout;
      RelativeLayout option1Layout = ViewBindings.findChildViewById(rootView, id);
      if (option1Layout == null) {
        break missingId;
      }

      id = R.id.option1_text;
      TextView option1Text = ViewBindings.findChildViewById(rootView, id);
      if (option1Text == null) {
        break missingId;
      }

      id = R.id.option2_container;
      ConstraintLayout option2Container = ViewBindings.findChildViewById(rootView, id);
      if (option2Container == null) {
        break missingId;
      }

      id = R.id.option2_layout;
      RelativeLayout option2Layout = ViewBindings.findChildViewById(rootView, id);
      if (option2Layout == null) {
        break missingId;
      }

      id = R.id.option2_text;
      TextView option2Text = ViewBindings.findChildViewById(rootView, id);
      if (option2Text == null) {
        break missingId;
      }

      id = R.id.option3_container;
      ConstraintLayout option3Container = ViewBindings.findChildViewById(rootView, id);
      if (option3Container == null) {
        break missingId;
      }

      id = R.id.option3_layout;
      RelativeLayout option3Layout = ViewBindings.findChildViewById(rootView, id);
      if (option3Layout == null) {
        break missingId;
      }

      id = R.id.option3_text;
      TextView option3Text = ViewBindings.findChildViewById(rootView, id);
      if (option3Text == null) {
        break missingId;
      }

      id = R.id.option4_container;
      ConstraintLayout option4Container = ViewBindings.findChildViewById(rootView, id);
      if (option4Container == null) {
        break missingId;
      }

      // Declared as ConstraintLayout, unlike the other option layouts. The generic result is cast
      // to this type at the assignment, so a view of another type here throws ClassCastException
      // before the null check runs.
      id = R.id.option4_layout;
      ConstraintLayout option4Layout = ViewBindings.findChildViewById(rootView, id);
      if (option4Layout == null) {
        break missingId;
      }

      id = R.id.option4_text;
      TextView option4Text = ViewBindings.findChildViewById(rootView, id);
      if (option4Text == null) {
        break missingId;
      }

      id = R.id.options_footer;
      LinearLayout optionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (optionsFooter == null) {
        break missingId;
      }

      id = R.id.options_image;
      ImageView optionsImage = ViewBindings.findChildViewById(rootView, id);
      if (optionsImage == null) {
        break missingId;
      }

      id = R.id.options_note1;
      TextView optionsNote1 = ViewBindings.findChildViewById(rootView, id);
      if (optionsNote1 == null) {
        break missingId;
      }

      id = R.id.options_note2;
      TextView optionsNote2 = ViewBindings.findChildViewById(rootView, id);
      if (optionsNote2 == null) {
        break missingId;
      }

      id = R.id.options_note3;
      TextView optionsNote3 = ViewBindings.findChildViewById(rootView, id);
      if (optionsNote3 == null) {
        break missingId;
      }

      id = R.id.second_card_layout1;
      RelativeLayout secondCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout1 == null) {
        break missingId;
      }

      id = R.id.second_card_layout2;
      RelativeLayout secondCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout2 == null) {
        break missingId;
      }

      id = R.id.second_card_layout3;
      RelativeLayout secondCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout3 == null) {
        break missingId;
      }

      id = R.id.second_card_button;
      Button secondCardButton = ViewBindings.findChildViewById(rootView, id);
      if (secondCardButton == null) {
        break missingId;
      }

      id = R.id.second_card_image;
      ImageView secondCardImage = ViewBindings.findChildViewById(rootView, id);
      if (secondCardImage == null) {
        break missingId;
      }

      id = R.id.second_card_label1;
      TextView secondCardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel1 == null) {
        break missingId;
      }

      id = R.id.second_card_label2;
      TextView secondCardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel2 == null) {
        break missingId;
      }

      id = R.id.second_card_label3;
      TextView secondCardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel3 == null) {
        break missingId;
      }

      id = R.id.second_card_label4;
      TextView secondCardLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel4 == null) {
        break missingId;
      }

      id = R.id.second_card_label5;
      TextView secondCardLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel5 == null) {
        break missingId;
      }

      id = R.id.second_card_label6;
      TextView secondCardLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLabel6 == null) {
        break missingId;
      }

      id = R.id.extra_text1;
      TextView extraText1 = ViewBindings.findChildViewById(rootView, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = R.id.extra_text2;
      TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = R.id.info_text1;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.info_text2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.info_text3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      // Fetched as a plain View, because only the nested binding needs its concrete type. This
      // null check covers only whether the view exists.
      id = R.id.item_detail_view;
      View itemDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailView == null) {
        break missingId;
      }
      // The nested bind runs only after the outer check passes. Any exception it throws leaves
      // this method directly, without reaching the missing-view message.
      ItemDetailBinding itemDetail = ItemDetailBinding.bind(itemDetailView);

      id = R.id.section_view;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // Built in the same way as itemDetail. If a later lookup such as third_card_layout1 then
      // fails, both nested bindings already built are discarded.
      SectionBinding section = SectionBinding.bind(sectionView);

      // Third-card lookups come after the nested bindings. The order of the lookups decides which
      // id is reported when more than one is missing.
      id = R.id.third_card_layout1;
      RelativeLayout thirdCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLayout1 == null) {
        break missingId;
      }

      id = R.id.third_card_layout2;
      RelativeLayout thirdCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLayout2 == null) {
        break missingId;
      }

      id = R.id.third_card_layout3;
      RelativeLayout thirdCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLayout3 == null) {
        break missingId;
      }

      id = R.id.third_card_button;
      Button thirdCardButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardButton == null) {
        break missingId;
      }

      id = R.id.third_card_image;
      ImageView thirdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardImage == null) {
        break missingId;
      }

      id = R.id.third_card_row;
      RelativeLayout thirdCardRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardRow == null) {
        break missingId;
      }

      id = R.id.third_card_text;
      TextView thirdCardText = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardText == null) {
        break missingId;
      }

      id = R.id.third_card_list;
      LinearLayout thirdCardList = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardList == null) {
        break missingId;
      }

      id = R.id.third_card_label1;
      TextView thirdCardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel1 == null) {
        break missingId;
      }

      id = R.id.third_card_label2;
      TextView thirdCardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel2 == null) {
        break missingId;
      }

      id = R.id.third_card_label3;
      TextView thirdCardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel3 == null) {
        break missingId;
      }

      id = R.id.third_card_label4;
      TextView thirdCardLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel4 == null) {
        break missingId;
      }

      id = R.id.third_card_label5;
      TextView thirdCardLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel5 == null) {
        break missingId;
      }

      id = R.id.third_card_label6;
      TextView thirdCardLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardLabel6 == null) {
        break missingId;
      }

      id = R.id.fourth_card_layout1;
      RelativeLayout fourthCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLayout1 == null) {
        break missingId;
      }

      id = R.id.fourth_card_layout2;
      RelativeLayout fourthCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLayout2 == null) {
        break missingId;
      }

      id = R.id.fourth_card_layout3;
      RelativeLayout fourthCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLayout3 == null) {
        break missingId;
      }

      id = R.id.fourth_card_button;
      Button fourthCardButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardButton == null) {
        break missingId;
      }

      id = R.id.fourth_card_image;
      ImageView fourthCardImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardImage == null) {
        break missingId;
      }

      // fourth_card_caption is checked between the card's image and its row, matching the
      // constructor's parameter order.
      id = R.id.fourth_card_caption;
      TextView fourthCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardCaption == null) {
        break missingId;
      }

      id = R.id.fourth_card_row;
      RelativeLayout fourthCardRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardRow == null) {
        break missingId;
      }

      id = R.id.fourth_card_text;
      TextView fourthCardText = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardText == null) {
        break missingId;
      }

      id = R.id.fourth_card_list;
      LinearLayout fourthCardList = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardList == null) {
        break missingId;
      }

      id = R.id.fourth_card_label1;
      TextView fourthCardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel1 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label2;
      TextView fourthCardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel2 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label3;
      TextView fourthCardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel3 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label4;
      TextView fourthCardLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel4 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label5;
      TextView fourthCardLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel5 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label6;
      TextView fourthCardLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel6 == null) {
        break missingId;
      }

      id = R.id.fourth_card_label7;
      TextView fourthCardLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardLabel7 == null) {
        break missingId;
      }

      id = R.id.fifth_card_layout1;
      RelativeLayout fifthCardLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLayout1 == null) {
        break missingId;
      }

      id = R.id.fifth_card_layout2;
      RelativeLayout fifthCardLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLayout2 == null) {
        break missingId;
      }

      id = R.id.fifth_card_layout3;
      RelativeLayout fifthCardLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLayout3 == null) {
        break missingId;
      }

      id = R.id.fifth_card_button;
      Button fifthCardButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardButton == null) {
        break missingId;
      }

      id = R.id.fifth_card_image;
      ImageView fifthCardImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardImage == null) {
        break missingId;
      }

      id = R.id.fifth_card_label1;
      TextView fifthCardLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel1 == null) {
        break missingId;
      }

      id = R.id.fifth_card_label2;
      TextView fifthCardLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel2 == null) {
        break missingId;
      }

      id = R.id.fifth_card_label3;
      TextView fifthCardLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel3 == null) {
        break missingId;
      }

      id = R.id.fifth_card_label4;
      TextView fifthCardLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel4 == null) {
        break missingId;
      }

      id = R.id.fifth_card_label5;
      TextView fifthCardLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel5 == null) {
        break missingId;
      }

      id = R.id.fifth_card_label6;
      TextView fifthCardLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (fifthCardLabel6 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The ScrollView cast comes last, so a tree
      // with a wrong root type but complete children fails here with ClassCastException, while a
      // missing child is always reported first.
      return new SettingsPanelBinding((ScrollView) rootView, mainButton, firstRowIcon1,
          firstRowIcon2, firstRowIcon3, secondRowIcon1, secondRowIcon2, secondRowIcon3,
          firstCardLayout1, firstCardButton, firstCardImage, firstCardLayout2, firstCardLayout3,
          firstCardLayout4, firstCardRow, firstCardText, firstCardList, firstCardFooter,
          firstCardLabel1, firstCardLabel2, firstCardLabel3, firstCardLabel4, firstCardLabel5,
          firstCardLabel6, firstCardLabel7, firstCardLabel8, firstCardLabel9, firstCardLabel10,
          firstColumn, secondColumn, thirdColumn, optionsColumn1, optionsColumn2, optionsColumn3,
          optionsText, optionsRow1, optionsRow2, optionsRow3, optionsContainer, option1Container,
          option1Layout, option1Text, option2Container, option2Layout, option2Text,
          option3Container, option3Layout, option3Text, option4Container, option4Layout,
          option4Text, optionsFooter, optionsImage, optionsNote1, optionsNote2, optionsNote3,
          secondCardLayout1, secondCardLayout2, secondCardLayout3, secondCardButton,
          secondCardImage, secondCardLabel1, secondCardLabel2, secondCardLabel3, secondCardLabel4,
          secondCardLabel5, secondCardLabel6, extraText1, extraText2, infoText1, infoText2,
          infoText3, itemDetail, section, thirdCardLayout1, thirdCardLayout2, thirdCardLayout3,
          thirdCardButton, thirdCardImage, thirdCardRow, thirdCardText, thirdCardList,
          thirdCardLabel1, thirdCardLabel2, thirdCardLabel3, thirdCardLabel4, thirdCardLabel5,
          thirdCardLabel6, fourthCardLayout1, fourthCardLayout2, fourthCardLayout3,
          fourthCardButton, fourthCardImage, fourthCardCaption, fourthCardRow, fourthCardText,
          fourthCardList, fourthCardLabel1, fourthCardLabel2, fourthCardLabel3, fourthCardLabel4,
          fourthCardLabel5, fourthCardLabel6, fourthCardLabel7, fifthCardLayout1,
          fifthCardLayout2, fifthCardLayout3, fifthCardButton, fifthCardImage, fifthCardLabel1,
          fifthCardLabel2, fifthCardLabel3, fifthCardLabel4, fifthCardLabel5, fifthCardLabel6);
    }
    // id still holds the value from the lookup that failed, because each step writes id before
    // searching. For example, a missing menu_icon leaves id set to that id, and getResourceName
    // returns its full name in package:type/entry form, such as <package>:id/menu_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full name, for example "Missing required
    // view with ID: <package>:id/menu_icon". Only the first missing view is ever named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
