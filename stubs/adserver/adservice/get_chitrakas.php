{
  "success": 1,
  "data": [
    {
      "check_native": true,
      "packagename": "com.qualelix.photoframe",
      "native_url": "http://ads.example/adservice/promotions.json",
      "check_ad": "admob",
      "admob_appid": "ca-app-pub-3940256099942544~3347511713",
      "admob_interid": "ca-app-pub-3940256099942544/1033173712",
      "fbinter1": "fb-interstitial-1",
      "fbinter2": "fb-interstitial-2",
      "fbinter3": "fb-interstitial-3",
      "fbinter4": "fb-interstitial-4",
      "fbinter5": "fb-interstitial-5",
      "fbnative_banner1": "fb-native-banner-1",
      "fbnative_banner2": "fb-native-banner-2",
      "fbnative_banner3": "fb-native-banner-3",
      "fbnative1": "fb-native-1",
      "fbnative2": "fb-native-2",
      "fbnative3": "fb-native-3",
      "fbnative4": "fb-native-4"
    }
  ]
}
