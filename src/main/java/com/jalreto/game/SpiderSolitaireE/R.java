package com.jalreto.game.SpiderSolitaireE;

public final class R {
    private R() {
    }
    public static final class drawable {
        private drawable() {
        }
        public static int autopromo_banner = 0x7f040000;
        public static int autopromo_square = 0x7f040001;
        public static int dialog_no = 0x7f040002;
        public static int dialog_yes = 0x7f040003;
        public static int icon = 0x7f040004;
        public static int icon32 = 0x7f040005;
        public static int mmusia_notif = 0x7f040006;
        public static int mmusiaicon = 0x7f040007;
    }
    public static final class id {
        private id() {
        }
        public static int btnAskNo = 0x7f05000a;
        public static int btnAskYes = 0x7f05000b;
        public static int chkNeverAskAgain = 0x7f050010;
        public static int txtAskRating = 0x7f050035;
        public static int webAbout = 0x7f050036;
    }
    public static final class layout {
        private layout() {
        }
        public static int about = 0x7f070000;
        public static int ask4rate = 0x7f070001;
    }
    public static final class string {
        private string() {
        }
        public static int GameOver = 0x7f080000;
        public static int PrivacyPolicy = 0x7f080001;
        public static int about = 0x7f080002;
        public static int about_history = 0x7f080003;
        public static int about_title = 0x7f080004;
        public static int app_name = 0x7f080005;
        public static int ask4rate_checkbox = 0x7f080006;
        public static int ask4rate_later = 0x7f080007;
        public static int ask4rate_small_text = 0x7f080008;
        public static int ask4rate_text = 0x7f080009;
        public static int ask4rate_yes = 0x7f08000a;
        public static int avg_moves = 0x7f08000b;
        public static int avg_time = 0x7f08000c;
        public static int best_time = 0x7f08000d;
        public static int beta_expired = 0x7f08000e;
        public static int btnOtherGames = 0x7f08000f;
        public static int cancel = 0x7f080010;
        public static int choose_interface = 0x7f080011;
        public static int chose_bg = 0x7f080012;
        public static int chose_cards_bottom = 0x7f080013;
        public static int difficulty = 0x7f080014;
        public static int empty_slots = 0x7f080015;
        public static int goodjob = 0x7f080016;
        public static int market_not_found = 0x7f080017;
        public static int min_moves = 0x7f080018;
        public static int mmusia_lng = 0x7f080019;
        public static int more_games = 0x7f08001a;
        public static int moves = 0x7f08001b;
        public static int music = 0x7f08001c;
        public static int nbr_lost = 0x7f08001d;
        public static int nbr_won = 0x7f08001e;
        public static int new_game = 0x7f08001f;
        public static int no = 0x7f080020;
        public static int one_card = 0x7f080021;
        public static int one_tap = 0x7f080022;
        public static int pause = 0x7f080023;
        public static int percent = 0x7f080024;
        public static int play = 0x7f080025;
        public static int rate = 0x7f080026;
        public static int res_cancel = 0x7f080027;
        public static int res_close = 0x7f080028;
        public static int res_hdgraphics = 0x7f080029;
        public static int res_ifyoulikegame = 0x7f08002a;
        public static int res_menu = 0x7f08002b;
        public static int res_mmusia = 0x7f08002c;
        public static int res_mmusia_menu = 0x7f08002d;
        public static int res_mustrestart = 0x7f08002e;
        public static int res_quit = 0x7f08002f;
        public static int res_restart = 0x7f080030;
        public static int res_share_title = 0x7f080031;
        public static int res_share_txt = 0x7f080032;
        public static int res_whatnew = 0x7f080033;
        public static int reset = 0x7f080034;
        public static int resume = 0x7f080035;
        public static int set_moves = 0x7f080036;
        public static int set_time = 0x7f080037;
        public static int settings = 0x7f080038;
        public static int sound = 0x7f080039;
        public static int stats = 0x7f08003a;
        public static int three_cards = 0x7f08003c;
        public static int time = 0x7f08003d;
        public static int txtQuitTheGame = 0x7f08003e;
        public static int vibrations = 0x7f08003f;
        public static int yes = 0x7f080040;
    }
}
