/*
 * Holds one song row as read by DatabaseHelper.getMusica, with plain getters and setters for each
 * column. Setters change only this object; the table changes only through DatabaseHelper's update
 * methods.
 */
package com.pelverex.android.games.qualeamusica.data;

/**
 * Classe de acesso aos dados de músicas
 * 
 *
 */

public class Musica {

		private long musicaId;
		private String nomeMusica;
		private String nomeArtista;
		private String nomeAlbum;
		/**
		 * Holds the ja_foi text from the table, which DatabaseHelper's queries treat as "N" for
		 * unused and "S" for used.
		 */
		private String jaFoi;
		private String urlPlay;
		/**
		 * True when the stored downloaded column is nonzero; queries pick playable songs with
		 * downloaded=1.
		 */
		private boolean downloaded;
		private long generoId;
		
		public Musica() {
			
		}
		
		public Musica(long musicaId, String nomeMusica, String nomeArtista, String nomeAlbum, String jaFoi, String urlPlay, boolean downloaded, long generoId) {
			this.musicaId = musicaId;
			this.nomeMusica = nomeMusica;
			this.nomeArtista = nomeArtista;
			this.nomeAlbum = nomeAlbum;
			this.jaFoi = jaFoi;
			this.urlPlay = urlPlay;
			this.downloaded = downloaded;
			this.generoId = generoId;
		}

		public long getMusicaId() {
			return musicaId;
		}
		public void setMusicaId(long musicaId) {
			this.musicaId = musicaId;
		}
		public String getNomeMusica() {
			return nomeMusica;
		}
		public void setNomeMusica(String nomeMusica) {
			this.nomeMusica = nomeMusica;
		}
		public String getNomeArtista() {
			return nomeArtista;
		}
		public void setNomeArtista(String nomeArtista) {
			this.nomeArtista = nomeArtista;
		}
		public String getNomeAlbum() {
			return nomeAlbum;
		}
		public void setNomeAlbum(String nomeAlbum) {
			this.nomeAlbum = nomeAlbum;
		}
		public String getJaFoi() {
			return jaFoi;
		}
		public void setJaFoi(String jaFoi) {
			this.jaFoi = jaFoi;
		}

		public String getUrlPlay() {
			return urlPlay;
		}

		public void setUrlPlay(String urlPlay) {
			this.urlPlay = urlPlay;
		}

		public boolean getDownloaded() {
			return downloaded;
		}

		public void setDownloaded(boolean downloaded) {
			this.downloaded = downloaded;
		}

		public long getGeneroId() {
			return generoId;
		}

		public void setGeneroId(long generoId) {
			this.generoId = generoId;
		}

}
